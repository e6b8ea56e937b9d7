/*
 * Calls EntityTrackFixHooks.onClientTick at the end of each client tick; ticks limits the handler
 * to client ticks, and tickEnd checks the type again.
 */
package noppes.npcs.core;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

/** Drives the entity track fix once per client tick. */
public class EntityTrackFixTickHandler implements ITickHandler {

    @Override
    public void tickStart(EnumSet<TickType> type, Object... tickData) {
    }

    @Override
    public void tickEnd(EnumSet<TickType> type, Object... tickData) {
        if (type.contains(TickType.CLIENT)) {
            EntityTrackFixHooks.onClientTick();
        }
    }

    @Override
    public EnumSet<TickType> ticks() {
        return EnumSet.of(TickType.CLIENT);
    }

    @Override
    public String getLabel() {
        return "CNPCs EntityTrackFix";
    }
}
