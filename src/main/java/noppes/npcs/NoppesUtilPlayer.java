package noppes.npcs;

import noppes.npcs.constants.EnumPlayerPacket;

/** Packets any player may send, on the "CNPCsPlayer" channel. */
public class NoppesUtilPlayer {

    public static final String CHANNEL = "CNPCsPlayer";

    /**
     * Same layout as NoppesUtil packets; only the channel differs.
     */
    public static void sendData(EnumPlayerPacket type, Object... obs) {
        NoppesUtil.sendData(CHANNEL, type, obs);
    }
}
