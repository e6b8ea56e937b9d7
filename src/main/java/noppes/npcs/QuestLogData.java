package noppes.npcs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * The player's quest log as the client holds it. Every map is keyed by "category:quest".
 */
public class QuestLogData {

    /** Quest description. */
    public HashMap<String, String> questText = new HashMap<String, String>();
    /** Name of whoever gave the quest. */
    public HashMap<String, String> start = new HashMap<String, String>();
    /** Name of whoever completes the quest. */
    public HashMap<String, String> finish = new HashMap<String, String>();
    /** One line per objective, e.g. "Zombie: 3/10". */
    public HashMap<String, Vector<String>> questStatus = new HashMap<String, Vector<String>>();
    /** Keys of the quests whose objectives are all done. */
    public HashSet<String> completed = new HashSet<String>();

    public boolean isCompleted(String category, String quest) {
        // The key is category + ":" + quest, for example "Main:Intro". It must match the keys put
        // into completed.
        return completed.contains(category + ":" + quest);
    }
}
