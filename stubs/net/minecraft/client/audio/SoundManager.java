// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the sound manager; records the sounds played.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    public final List<String> played = new ArrayList<String>();

    public void func_77366_a(String name, float volume, float pitch) {
        // Records, plays nothing.
        played.add(name);
    }
}
