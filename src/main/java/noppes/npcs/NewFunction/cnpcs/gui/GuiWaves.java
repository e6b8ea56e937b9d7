/*
 * Runs a client screen for editing arena wave events: it holds a copy of the arenas the server
 * sends, each with waves, spawn points, reward labels and command lists, and shows them across
 * seven tabs. setData turns the incoming tag into ClientArena and ClientWave objects and keeps the
 * arena selection and the wave selection, the wave matched by uid. It then sets a flag, and the
 * tick method rebuilds the widgets when it sees that flag. pullFields copies text fields back into
 * those objects before every tab switch, selection change or button action. Edits go out as a full
 * save packet; adding, deleting and moving waves or arenas go out as action strings and wait for
 * the server's next data, under a three-second guard.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NBTTags;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiCustomScroll;
import noppes.npcs.gui.utils.GuiCustomScrollActionListener;
import noppes.npcs.gui.utils.GuiMenuTopButton;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;

/**
 * Registers itself as the scroll listener of all five lists, so row clicks from any of them arrive
 * in customScrollClicked.
 */
public class GuiWaves extends GuiNPCInterface implements GuiCustomScrollActionListener {

    /**
     * Tab titles; the index matches the TAB_ constants, and each tab button's id is 100 plus that
     * index.
     */
    private static final String[] TABS = {"Арены", "Событие", "Волны", "Точки",
        "Награды", "Зона", "Команды"};
    private static final int TAB_ARENAS = 0;
    private static final int TAB_EVENT = 1;
    private static final int TAB_WAVES = 2;
    private static final int TAB_SPAWNS = 3;
    private static final int TAB_REWARDS = 4;
    private static final int TAB_ZONE = 5;
    private static final int TAB_COMMANDS = 6;

    /**
     * Indexes into CMD_NAMES and cmdBucket; commandList maps each value to the list it edits.
     */
    private static final int CMD_ANNOUNCE = 0;
    private static final int CMD_START = 1;
    private static final int CMD_STOP = 2;
    private static final int CMD_WAVE = 3;
    private static final String[] CMD_NAMES = {"Анонс", "Старт", "Стоп", "Волна"};

    /**
     * One spawn point of a wave: the template name and whole-block coordinates, which distanceTo
     * measures to the block centre.
     */
    public static class ClientSpawn {
        public String template;
        public int x;
        public int y;
        public int z;

        public ClientSpawn(String template, int x, int y, int z) {
            this.template = template;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Client copy of one wave. The uid lets the screen find the same wave again after a refresh or
     * reorder. rewardLabels come from the server for display and are not written back by
     * writeArena.
     */
    public static class ClientWave {
        public String uid = "";
        public String name = "Волна";
        public String startCommand = "";
        public List<String> commands = new ArrayList<String>();
        public List<ClientSpawn> spawns = new ArrayList<ClientSpawn>();
        public List<String> rewardLabels = new ArrayList<String>();
    }

    /**
     * Client copy of one arena tag. readArena overwrites every field here. The box, join and
     * reward-centre coordinates are the exception: they stay zero when their int array has the
     * wrong length.
     */
    public static class ClientArena {
        public String uid = "";
        public String name = "Арена";
        public String status = "";
        public boolean enabled;
        public String startTime = "19:00";
        public String startDate = "";
        public int announceMin;
        public String world = "";
        public int waveTimeout;
        public int waveExtendSec;
        public int rewardDelay;
        public int maxDuration;
        public int previewSec;
        public boolean arenaSet;
        public int minX;
        public int minY;
        public int minZ;
        public int maxX;
        public int maxY;
        public int maxZ;
        public boolean gate;
        public boolean gateOnAnnounce;
        public String gateMessage = "";
        public boolean clearArenaNpcs;
        public boolean fullHeight = true;
        public boolean joinSet;
        public int joinX;
        public int joinY;
        public int joinZ;
        public String worldName = "";
        public int rewardRadius;
        public boolean rewardRequireHit = true;
        public String rewardType = "give";
        public int waveExtendMax;
        public String waveExtendCommand = "";
        public int rewardWarnSec;
        public String rewardWarnCommand = "";
        public boolean rewardCenterSet;
        public int rewardX;
        public int rewardY;
        public int rewardZ;
        public List<String> announceCommands = new ArrayList<String>();
        public List<String> startCommands = new ArrayList<String>();
        public List<String> stopCommands = new ArrayList<String>();
        public List<ClientWave> waves = new ArrayList<ClientWave>();
        /**
         * full and waveCount are only read from the tag: full gates addWave, and waveCount is what
         * the arena list shows, not the size of waves.
         */
        public boolean full;
        public int waveCount;
    }

    /**
     * Rebuilt from scratch by every setData, so objects from an earlier refresh are stale;
     * anything that must survive a refresh is held as a uid or an index.
     */
    private final List<ClientArena> arenas = new ArrayList<ClientArena>();

    /**
     * Position of the viewed arena in arenas, or -1 when none is selected.
     */
    private int arenaIndex;

    /**
     * Clone target as indexes (arena, wave), read from SelArena/SelWave and set by button 34; both
     * can be out of range, which cloneTargetName reports.
     */
    private int cloneArena;

    private int cloneWave;

    private int activeTab = TAB_ARENAS;
    /**
     * editIndex is the selected wave's position in the current arena, and editUid is its uid;
     * clampWaveIndex uses the uid to move editIndex when the wave's position changes.
     */
    private int editIndex = -1;
    private String editUid = "";
    /**
     * Set when the user clears a selection on purpose, so that setData and clampWaveIndex do not
     * fall back to the first entry again.
     */
    private boolean noWaveOnPurpose;
    private boolean noArenaOnPurpose;
    /**
     * Set by customScrollClicked while the base mouse handler runs, so func_73864_a can tell a row
     * click from a click on empty scroll space.
     */
    private boolean scrollRowClicked;
    /**
     * Hit box used by inScroll; only the arenas and waves tabs set it, to the same size they give
     * their scroll.
     */
    private int scrollW;
    private int scrollH;
    /**
     * Uids of the arena and wave whose values the current text fields were filled from. pullFields
     * writes back through these, so typed text reaches the right object even after arenas was
     * replaced.
     */
    private String fieldArenaUid = "";
    private String fieldWaveUid = "";
    /**
     * Which command list the commands tab shows: one of the CMD_ constants.
     */
    private int cmdBucket = CMD_ANNOUNCE;

    private GuiCustomScroll scrollArenas;
    private GuiCustomScroll scrollWaves;
    private GuiCustomScroll scrollSpawns;
    private GuiCustomScroll scrollCommands;
    private GuiCustomScroll scrollRewards;

    /**
     * Entity built from the server's NPC data for the spawn row last clicked; drawn only on the
     * spawns tab.
     */
    private EntityNPCInterface previewNpc;

    /**
     * Spawn index of the last preview request; replies for any other index are ignored.
     */
    private int previewSpawn = -1;
    /**
     * First-click flags for the two-click confirmations on buttons 6, 62 and 53; any other button
     * clears them.
     */
    private boolean confirmDelete;
    private boolean confirmRewardClear;
    private boolean confirmCmdDefaults;

    /**
     * Set by setData once widgets exist; the next tick rebuilds the screen.
     */
    private boolean needsRebuild;
    /**
     * Time in ms of the last claimed action request, 0 when free; see claimPending.
     */
    private long pendingSince;
    /**
     * Together with the count taken just before the request, these make setData select the new
     * wave or arena once the server's list has grown.
     */
    private boolean selectNewWave;
    private int waveCountBeforeAdd;
    private boolean selectNewArena;
    private int arenaCountBeforeAdd;
    /**
     * False until func_73866_w_ has run once, so the constructor's setData does not ask for a
     * rebuild.
     */
    private boolean initialised;
    private boolean outlineShown;
    /**
     * Set once any waypoint call throws; the zone tab then shows a red warning label.
     */
    private boolean waypointsBroken;

    /**
     * Entry point for server data: it refreshes an open screen in place. Otherwise it opens a new
     * one only when the tag's Open flag is true, so plain refreshes never open the screen by
     * themselves.
     */
    public static void open(NBTTagCompound data) {
        net.minecraft.client.gui.GuiScreen current =
            Minecraft.func_71410_x().field_71462_r;
        if (current instanceof GuiWaves) {
            ((GuiWaves) current).setData(data);
            return;
        }
        if (!data.func_74767_n("Open")) {
            return;
        }
        Minecraft.func_71410_x().func_71373_a(new GuiWaves(data));
    }

    /**
     * Hands an NPC preview reply to the open screen; it is dropped if another screen is showing.
     */
    public static void setNpcPreview(NBTTagCompound data) {
        net.minecraft.client.gui.GuiScreen current =
            Minecraft.func_71410_x().field_71462_r;
        if (current instanceof GuiWaves) {
            ((GuiWaves) current).buildPreview(data);
        }
    }

    /**
     * Sets the frame to 430 by 310 and loads the data; widgets are built later by func_73866_w_.
     */
    public GuiWaves(NBTTagCompound data) {
        closeOnEsc = true;
        xSize = 430;
        ySize = 310;
        title = "Волны";
        setBackground("menubg.png");
        setData(data);
    }

    /**
     * Replaces all arena data and then repairs the selection. Example: with three arenas and View
     * 5, arenaIndex is clamped to 2. With no arenas it becomes -1. With View -1, arenas present
     * and no clear on purpose, it falls back to 0.
     */
    public void setData(NBTTagCompound data) {
        arenas.clear();
        NBTTagList list = data.func_74761_m("Arenas");
        for (int i = 0; i < list.func_74745_c(); i++) {
            arenas.add(readArena((NBTTagCompound) list.func_74743_b(i)));
        }
        cloneArena = data.func_74762_e("SelArena");
        cloneWave = data.func_74762_e("SelWave");
        // While the user has cleared the arena selection, the server's View value is ignored so a
        // refresh does not select an arena again.
        if (!noArenaOnPurpose) {
            arenaIndex = data.func_74762_e("View");
        }
        if (arenaIndex >= arenas.size()) {
            arenaIndex = arenas.size() - 1;
        }
        if (arenaIndex < 0 && !arenas.isEmpty() && !noArenaOnPurpose) {
            arenaIndex = 0;
        }
        // Runs after arenaIndex is settled, because waveList reads the waves of the selected
        // arena.
        clampWaveIndex();
        // Only when the list actually grew: with two arenas before "add" and three now, the new
        // last arena, index 2, is selected; an unchanged reply leaves the flag set for a later
        // refresh.
        if (selectNewArena && arenas.size() > arenaCountBeforeAdd) {
            selectNewArena = false;
            noArenaOnPurpose = false;
            arenaIndex = arenas.size() - 1;
        }
        if (selectNewWave && waveList().size() > waveCountBeforeAdd) {
            selectNewWave = false;
            // Same rule for waves: waves 0 to 3 after an add from three selects index 3 and
            // records its uid.
            selectWave(waveList().size() - 1);
        }
        // Any reply from the server frees the request guard, so the next action need not wait out
        // the three seconds.
        pendingSince = 0;
        if (initialised) {
            needsRebuild = true;
        }
    }

    /**
     * Keeps the wave selection on the same wave by uid first: if the edited wave moves from index
     * 1 to 2 after wavemove, editIndex becomes 2. Without a uid match it clamps by index instead.
     */
    private void clampWaveIndex() {
        List<ClientWave> waves = waveList();
        if (!editUid.isEmpty()) {
            for (int i = 0; i < waves.size(); i++) {
                if (editUid.equals(waves.get(i).uid)) {
                    editIndex = i;
                    return;
                }
            }
        }
        // Example: editIndex 4 with three waves becomes 2; with no waves it becomes -1.
        if (editIndex >= waves.size()) {
            editIndex = waves.size() - 1;
        }
        // A deliberately cleared selection stays empty even when waves exist.
        if (editIndex < 0 && !waves.isEmpty() && !noWaveOnPurpose) {
            editIndex = 0;
        }
        // Refreshes editUid from whatever ended up selected, so a wave that disappeared stops
        // being tracked.
        ClientWave wave = editedWave();
        editUid = wave == null ? "" : wave.uid;
    }

    /**
     * Selects a wave by index and records its uid; an out-of-range index leaves editUid empty.
     */
    private void selectWave(int index) {
        noWaveOnPurpose = false;
        editIndex = index;
        ClientWave wave = editedWave();
        editUid = wave == null ? "" : wave.uid;
    }

    /**
     * Finds the arena behind the current fields by uid among the freshly read arenas; it returns
     * null when the fields belong to no arena or that arena is gone.
     */
    private ClientArena fieldArena() {
        if (fieldArenaUid.isEmpty()) {
            return null;
        }
        for (int i = 0; i < arenas.size(); i++) {
            if (fieldArenaUid.equals(arenas.get(i).uid)) {
                return arenas.get(i);
            }
        }
        return null;
    }

    /**
     * The wave is only searched within the field arena, so a wave uid from a different arena gives
     * null.
     */
    private ClientWave fieldWave() {
        if (fieldWaveUid.isEmpty()) {
            return null;
        }
        ClientArena arena = fieldArena();
        if (arena == null) {
            return null;
        }
        for (ClientWave wave : arena.waves) {
            if (fieldWaveUid.equals(wave.uid)) {
                return wave;
            }
        }
        return null;
    }

    /**
     * Builds a ClientArena from one tag of the Arenas list, including its waves, their spawns and
     * reward labels.
     */
    private static ClientArena readArena(NBTTagCompound tag) {
        ClientArena arena = new ClientArena();
        arena.uid = tag.func_74779_i("Uid");
        arena.name = tag.func_74779_i("Name");
        arena.status = tag.func_74779_i("Status");
        arena.enabled = tag.func_74767_n("Enabled");
        arena.startTime = tag.func_74779_i("StartTime");
        arena.startDate = tag.func_74779_i("StartDate");
        arena.announceMin = tag.func_74762_e("AnnounceMin");
        arena.world = tag.func_74779_i("World");
        arena.waveTimeout = tag.func_74762_e("WaveTimeout");
        arena.waveExtendSec = tag.func_74762_e("WaveExtendSec");
        arena.rewardDelay = tag.func_74762_e("RewardDelay");
        arena.maxDuration = tag.func_74762_e("MaxDuration");
        arena.previewSec = tag.func_74762_e("PreviewSec");
        arena.arenaSet = tag.func_74767_n("ArenaSet");
        // Box layout is min X, Y, Z followed by max X, Y, Z; cornerName and arenaSize read it in
        // that order.
        int[] box = tag.func_74759_k("Arena");
        if (box != null && box.length == 6) {
            arena.minX = box[0];
            arena.minY = box[1];
            arena.minZ = box[2];
            arena.maxX = box[3];
            arena.maxY = box[4];
            arena.maxZ = box[5];
        }
        arena.gate = tag.func_74767_n("Gate");
        arena.gateOnAnnounce = tag.func_74767_n("GateOnAnnounce");
        arena.gateMessage = tag.func_74779_i("GateMessage");
        arena.clearArenaNpcs = tag.func_74767_n("ClearArenaNpcs");
        arena.fullHeight = tag.func_74767_n("FullHeight");
        arena.joinSet = tag.func_74767_n("JoinSet");
        int[] join = tag.func_74759_k("Join");
        if (join != null && join.length == 3) {
            arena.joinX = join[0];
            arena.joinY = join[1];
            arena.joinZ = join[2];
        }
        arena.worldName = tag.func_74779_i("WorldName");
        arena.rewardRadius = tag.func_74762_e("RewardRadius");
        arena.rewardRequireHit = tag.func_74767_n("RewardRequireHit");
        arena.rewardType = tag.func_74779_i("RewardType");
        arena.waveExtendMax = tag.func_74762_e("WaveExtendMax");
        arena.waveExtendCommand = tag.func_74779_i("WaveExtendCmd");
        arena.rewardWarnSec = tag.func_74762_e("RewardWarnSec");
        arena.rewardWarnCommand = tag.func_74779_i("RewardWarnCmd");
        arena.rewardCenterSet = tag.func_74767_n("RewardCenterSet");
        int[] center = tag.func_74759_k("RewardCenter");
        if (center != null && center.length == 3) {
            arena.rewardX = center[0];
            arena.rewardY = center[1];
            arena.rewardZ = center[2];
        }
        arena.announceCommands = strings(tag.func_74761_m("AnnounceCmds"));
        arena.startCommands = strings(tag.func_74761_m("StartCmds"));
        arena.stopCommands = strings(tag.func_74761_m("StopCmds"));
        arena.full = tag.func_74767_n("Full");
        arena.waveCount = tag.func_74762_e("WaveCount");
        // Waves keep their list order, which is the wave order shown in the waves tab.
        NBTTagList waves = tag.func_74761_m("Waves");
        for (int i = 0; i < waves.func_74745_c(); i++) {
            NBTTagCompound waveTag = (NBTTagCompound) waves.func_74743_b(i);
            ClientWave wave = new ClientWave();
            wave.uid = waveTag.func_74779_i("Uid");
            wave.name = waveTag.func_74779_i("Name");
            wave.startCommand = waveTag.func_74779_i("StartCmd");
            wave.commands = strings(waveTag.func_74761_m("Cmds"));
            wave.spawns = readSpawns(waveTag.func_74761_m("Spawns"));
            wave.rewardLabels = strings(waveTag.func_74761_m("RewardLabels"));
            arena.waves.add(wave);
        }
        return arena;
    }

    /**
     * Rebuilds here rather than inside setData, so a refresh that arrives between frames is
     * applied in one place on the next tick.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        if (needsRebuild) {
            needsRebuild = false;
            // Copies typed text into the new arena objects first, found by fieldArenaUid, so a
            // server refresh does not wipe unsaved edits; the rebuild then shows it.
            pullFields();
            func_73866_w_();
            refreshWaypoints();
        }
    }

    /**
     * The save tag carries only the Arenas list; selection and view state are not part of it.
     */
    private NBTTagCompound writeData() {
        NBTTagCompound compound = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (ClientArena arena : arenas) {
            list.func_74742_a(writeArena(arena));
        }
        compound.func_74782_a("Arenas", list);
        return compound;
    }

    /**
     * Writes the fields the tabs edit. The box, join point, reward centre, status, world name,
     * wave count and reward labels are not part of this tag.
     */
    private static NBTTagCompound writeArena(ClientArena arena) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74757_a("Full", arena.full);
        tag.func_74778_a("Uid", arena.uid);
        tag.func_74778_a("Name", arena.name);
        tag.func_74757_a("Enabled", arena.enabled);
        tag.func_74778_a("StartTime", arena.startTime);
        tag.func_74778_a("StartDate", arena.startDate);
        tag.func_74768_a("AnnounceMin", arena.announceMin);
        tag.func_74778_a("World", arena.world);
        tag.func_74768_a("WaveTimeout", arena.waveTimeout);
        tag.func_74768_a("WaveExtendSec", arena.waveExtendSec);
        tag.func_74768_a("RewardDelay", arena.rewardDelay);
        tag.func_74768_a("MaxDuration", arena.maxDuration);
        tag.func_74768_a("PreviewSec", arena.previewSec);
        tag.func_74757_a("Gate", arena.gate);
        tag.func_74757_a("GateOnAnnounce", arena.gateOnAnnounce);
        tag.func_74778_a("GateMessage", arena.gateMessage);
        tag.func_74757_a("ClearArenaNpcs", arena.clearArenaNpcs);
        tag.func_74757_a("FullHeight", arena.fullHeight);
        tag.func_74768_a("RewardRadius", arena.rewardRadius);
        tag.func_74757_a("RewardRequireHit", arena.rewardRequireHit);
        tag.func_74778_a("RewardType", arena.rewardType);
        tag.func_74768_a("WaveExtendMax", arena.waveExtendMax);
        tag.func_74778_a("WaveExtendCmd", arena.waveExtendCommand);
        tag.func_74768_a("RewardWarnSec", arena.rewardWarnSec);
        tag.func_74778_a("RewardWarnCmd", arena.rewardWarnCommand);
        tag.func_74782_a("AnnounceCmds", NBTTags.nbtStringList(arena.announceCommands));
        tag.func_74782_a("StartCmds", NBTTags.nbtStringList(arena.startCommands));
        tag.func_74782_a("StopCmds", NBTTags.nbtStringList(arena.stopCommands));
        // Waves are written in list order, so the saved order is the order shown.
        NBTTagList waves = new NBTTagList();
        for (ClientWave wave : arena.waves) {
            NBTTagCompound waveTag = new NBTTagCompound();
            waveTag.func_74778_a("Uid", wave.uid);
            waveTag.func_74778_a("Name", wave.name);
            waveTag.func_74778_a("StartCmd", wave.startCommand);
            waveTag.func_74782_a("Cmds", NBTTags.nbtStringList(wave.commands));
            waveTag.func_74782_a("Spawns", writeSpawns(wave.spawns));
            waves.func_74742_a(waveTag);
        }
        tag.func_74782_a("Waves", waves);
        return tag;
    }

    /**
     * Reads spawn tags in order; the row index in the spawns tab is the list index the tp and npc
     * actions send.
     */
    private static List<ClientSpawn> readSpawns(NBTTagList list) {
        List<ClientSpawn> spawns = new ArrayList<ClientSpawn>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = (NBTTagCompound) list.func_74743_b(i);
            spawns.add(new ClientSpawn(tag.func_74779_i("Template"),
                tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z")));
        }
        return spawns;
    }

    private static NBTTagList writeSpawns(List<ClientSpawn> spawns) {
        NBTTagList list = new NBTTagList();
        for (ClientSpawn spawn : spawns) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Template", spawn.template);
            tag.func_74768_a("X", spawn.x);
            tag.func_74768_a("Y", spawn.y);
            tag.func_74768_a("Z", spawn.z);
            list.func_74742_a(tag);
        }
        return list;
    }

    /**
     * Copies into a new ArrayList so that commandList can hand out a list that add and remove work
     * on.
     */
    private static List<String> strings(NBTTagList list) {
        return new ArrayList<String>(NBTTags.getStringList(list));
    }

    /**
     * Rebuilds every widget for the active tab. super comes first, and each tab's init then adds
     * its own widgets. Button handlers call this after each local change so that labels and
     * enabled states follow the data.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        GuiMenuTopButton tab = null;
        // The first tab is placed at a fixed offset, and each later one is positioned from the
        // previous button, so the ids run 100 to 106 in TABS order.
        for (int i = 0; i < TABS.length; i++) {
            if (i == 0) {
                tab = new GuiMenuTopButton(100, guiLeft + 4, guiTop - 19, TABS[0]);
            } else {
                tab = new GuiMenuTopButton(100 + i, tab, TABS[i]);
            }
            tab.active = i == activeTab;
            addTopButton(tab);
        }

        // Save (id 1) and Close (id 2) are added on every tab, before the tab's own widgets.
        addButton(new GuiNpcButton(1, guiLeft + 4, guiTop + 284, 110, 20, "Сохранить"));
        addButton(new GuiNpcButton(2, guiLeft + 316, guiTop + 284, 110, 20, "Закрыть"));

        // Any tab value other than the six named ones shows the arenas tab.
        switch (activeTab) {
            case TAB_EVENT:
                initEventTab();
                break;
            case TAB_WAVES:
                initWavesTab();
                break;
            case TAB_SPAWNS:
                initSpawnsTab();
                break;
            case TAB_REWARDS:
                initRewardsTab();
                break;
            case TAB_ZONE:
                initZoneTab();
                break;
            case TAB_COMMANDS:
                initCommandsTab();
                break;
            default:
                initArenasTab();
                break;
        }
        // From here on setData asks for rebuilds instead of leaving them to the first build.
        initialised = true;
    }

    /**
     * Builds the arena list and the name field. The scroll is created once and reused; only its
     * position, rows and selection are set on each rebuild.
     */
    private void initArenasTab() {
        if (scrollArenas == null) {
            scrollArenas = new GuiCustomScroll(this, 4);
            scrollArenas.setSize(290, 236);
        }
        // Mirrors the scroll size for inScroll, which needs the hit box.
        scrollW = 290;
        scrollH = 236;
        scrollArenas.guiLeft = guiLeft + 4;
        scrollArenas.guiTop = guiTop + 4;
        scrollArenas.setUnsortedList(arenaNames());
        // -1 shows no row selected when the arena selection was cleared.
        scrollArenas.selected = arenaIndex;
        addScroll(scrollArenas, field_73882_e);

        int right = guiLeft + 300;

        addLabel(new GuiNpcLabel(0, "Название арены", right, guiTop + 6, 0xFFFFFF));
        ClientArena arena = arena();
        GuiNpcTextField name = new GuiNpcTextField(50, this, field_73886_k,
            right, guiTop + 16, 126, 18, arena == null ? "" : arena.name);
        name.enabled = arena != null;
        addTextField(name);
        // Ties the name field to this arena's uid so pullFields writes the name into it, or into
        // nothing when no arena is selected.
        fieldArenaUid = arena == null ? "" : arena.uid;

        addButton(new GuiNpcButton(5, right, guiTop + 40, 126, 20, "Добавить арену"));
        // The label changes after the first click, and the second click does the delete (see case
        // 6).
        addButton(new GuiNpcButton(6, right, guiTop + 62, 126, 20,
            confirmDelete ? "\u00A7cТочно удалить?" : "Удалить арену"));
        GuiNpcButton auto = new GuiNpcButton(7, right, guiTop + 84, 126, 20,
            "Автостарт: " + (arena != null && arena.enabled ? "\u00A7aВкл" : "\u00A7cВыкл"));
        // field_73742_g is set false when no arena is selected, as it is for the clear-selection
        // button below.
        auto.field_73742_g = arena != null;
        addButton(auto);
        GuiNpcButton clearPick = new GuiNpcButton(8, right, guiTop + 106, 126, 20,
            "Снять выбор арены");
        clearPick.field_73742_g = arena != null;
        addButton(clearPick);

        addLabel(new GuiNpcLabel(1, "\u00A77У каждой арены свои", right, guiTop + 134, 0xAAAAAA));
        addLabel(new GuiNpcLabel(2, "\u00A77волны, время старта", right, guiTop + 146, 0xAAAAAA));
        addLabel(new GuiNpcLabel(3, "\u00A77и своя коробка", right, guiTop + 158, 0xAAAAAA));
    }

    /**
     * Shows the arena's schedule and timing fields. The text field ids here are the ones
     * pullFields reads on this tab. With no arena only a label is added, and pullFields then finds
     * no field 1.
     */
    private void initEventTab() {
        ClientArena arena = arena();
        if (arena == null) {
            addLabel(new GuiNpcLabel(0, "\u00A7cАрена не выбрана", guiLeft + 6, guiTop + 9, 0xFFFFFF));
            return;
        }

        int left = guiLeft + 6;
        int fieldX = guiLeft + 152;

        addButton(new GuiNpcButton(10, fieldX, guiTop + 4, 96, 18,
            arena.enabled ? "\u00A7aВкл" : "\u00A7cВыкл"));
        addLabel(new GuiNpcLabel(0, "Автостарт", left, guiTop + 9, 0xFFFFFF));

        addTextField(new GuiNpcTextField(1, this, field_73886_k, fieldX, guiTop + 25, 96, 18, arena.startTime));
        addLabel(new GuiNpcLabel(1, "Старт, МСК (ЧЧ:ММ)", left, guiTop + 30, 0xFFFFFF));

        addTextField(new GuiNpcTextField(8, this, field_73886_k, fieldX, guiTop + 46, 96, 18, arena.startDate));
        addLabel(new GuiNpcLabel(8, "Дата (ГГГГ-ММ-ДД)", left, guiTop + 51, 0xFFFFFF));

        // The upper bound is 23*60+59 = 1439, a day's minutes minus one.
        numberField(2, fieldX, guiTop + 67, 96, arena.announceMin, 0, 23 * 60 + 59);
        addLabel(new GuiNpcLabel(2, "Анонс события, мин.", left, guiTop + 72, 0xFFFFFF));

        addTextField(new GuiNpcTextField(3, this, field_73886_k, fieldX, guiTop + 88, 96, 18, arena.world));
        addLabel(new GuiNpcLabel(3, "Мир арены", left, guiTop + 93, 0xFFFFFF));

        // Timeout bounds are 10 to 86400 seconds, one day; the duration below is 1 to 1440
        // minutes.
        numberField(4, fieldX, guiTop + 109, 96, arena.waveTimeout, 10, 86400);
        addLabel(new GuiNpcLabel(4, "Таймаут волны, сек.", left, guiTop + 114, 0xFFFFFF));

        numberField(5, fieldX, guiTop + 130, 96, arena.rewardDelay, 0, 3600);
        addLabel(new GuiNpcLabel(5, "Пауза между волнами, сек.", left, guiTop + 135, 0xFFFFFF));

        numberField(6, fieldX, guiTop + 151, 96, arena.maxDuration, 1, 1440);
        addLabel(new GuiNpcLabel(6, "Макс. длительность, мин.", left, guiTop + 156, 0xFFFFFF));

        numberField(7, fieldX, guiTop + 172, 96, arena.previewSec, 0, 3600);
        addLabel(new GuiNpcLabel(7, "Превью события, сек.", left, guiTop + 177, 0xFFFFFF));

        int right = guiLeft + 262;

        // These buttons only send arena actions with the arena uid; they change no local data.
        addButton(new GuiNpcButton(11, right, guiTop + 4, 164, 20, "Запустить сейчас"));
        addButton(new GuiNpcButton(12, right, guiTop + 26, 164, 20, "Остановить"));
        addButton(new GuiNpcButton(13, right, guiTop + 48, 164, 20, "Анонс"));
        addButton(new GuiNpcButton(14, right, guiTop + 70, 164, 20, "Очистить арену"));
        addButton(new GuiNpcButton(15, right, guiTop + 92, 164, 20, "Превью сейчас"));
        addButton(new GuiNpcButton(16, right, guiTop + 114, 164, 20, "Перечитать конфиг"));

        // Extension seconds and the maximum count use field ids 9 and 11, read by pullFields with
        // the rest of this tab.
        addLabel(new GuiNpcLabel(12, "Продление волны, сек.", right, guiTop + 142, 0xFFFFFF));
        numberField(9, right, guiTop + 152, 164, arena.waveExtendSec, 0, 86400);

        addLabel(new GuiNpcLabel(13, "Продлений макс. (0 = без лимита)", right, guiTop + 176, 0xFFFFFF));
        numberField(11, right, guiTop + 186, 164, arena.waveExtendMax, 0, 1000);
        addLabel(new GuiNpcLabel(14, "\u00A77Команда при продлении: {sec} {alive} {extends} {wave}",
            left, guiTop + 206, 0xAAAAAA));
        addTextField(new GuiNpcTextField(12, this, field_73886_k, guiLeft + 4, guiTop + 216, 422, 18,
            arena.waveExtendCommand));
        // Set last, after every field exists, so pullFields reads this arena's fields.
        fieldArenaUid = arena.uid;
    }

    /**
     * Builds the wave list and the fields of the selected wave. Both field uids are recorded so
     * pullWaveFields writes into that exact wave.
     */
    private void initWavesTab() {
        if (scrollWaves == null) {
            scrollWaves = new GuiCustomScroll(this, 0);
            scrollWaves.setSize(200, 208);
        }
        scrollW = 200;
        scrollH = 208;
        scrollWaves.guiLeft = guiLeft + 4;
        scrollWaves.guiTop = guiTop + 4;
        scrollWaves.setUnsortedList(waveNames());
        scrollWaves.selected = editIndex;
        addScroll(scrollWaves, field_73882_e);

        int right = guiLeft + 212;
        ClientWave wave = editedWave();
        addLabel(new GuiNpcLabel(0, "Название", right, guiTop + 6, 0xFFFFFF));
        addTextField(new GuiNpcTextField(20, this, field_73886_k,
            right, guiTop + 16, 214, 18, wave == null ? "" : wave.name));
        addLabel(new GuiNpcLabel(1, "Команда при старте волны", right, guiTop + 40, 0xFFFFFF));
        addTextField(new GuiNpcTextField(21, this, field_73886_k,
            right, guiTop + 50, 214, 18, wave == null ? "" : wave.startCommand));
        // Looked up after being added; with no wave selected both fields are disabled and show
        // empty text.
        getTextField(20).enabled = wave != null;
        getTextField(21).enabled = wave != null;
        ClientArena owner = arena();
        fieldArenaUid = owner == null ? "" : owner.uid;
        fieldWaveUid = wave == null ? "" : wave.uid;

        addButton(new GuiNpcButton(30, right, guiTop + 74, 105, 20, "Добавить"));
        addButton(new GuiNpcButton(31, right + 109, guiTop + 74, 105, 20, "Удалить"));
        addButton(new GuiNpcButton(32, right, guiTop + 96, 105, 20, "Выше"));
        addButton(new GuiNpcButton(33, right + 109, guiTop + 96, 105, 20, "Ниже"));
        // Makes the current arena and wave the target of the cloner; case 34 copies the indexes
        // and sends them.
        addButton(new GuiNpcButton(34, right, guiTop + 118, 214, 20, "Запись в клонер"));
        GuiNpcButton clearPick = new GuiNpcButton(35, right, guiTop + 140, 214, 20,
            "Снять выбор волны");
        clearPick.field_73742_g = wave != null;
        addButton(clearPick);

        // Shows where the cloner's output goes, which may be a different arena from the one being
        // viewed.
        addLabel(new GuiNpcLabel(2, "Клонер пишет в: " + cloneTargetName(), guiLeft + 4, guiTop + 218, 0xFFFFFF));
        addLabel(new GuiNpcLabel(3, "\u00A77Порядок в списке = порядок волн", guiLeft + 4, guiTop + 232, 0xAAAAAA));
    }

    /**
     * Lists the selected wave's spawn points; spawns are added elsewhere, so this tab only views,
     * teleports, deletes and previews.
     */
    private void initSpawnsTab() {
        ClientWave wave = editedWave();
        ClientArena spawnArena = arena();
        fieldArenaUid = spawnArena == null ? "" : spawnArena.uid;
        fieldWaveUid = wave == null ? "" : wave.uid;
        addLabel(new GuiNpcLabel(0, wave == null ? "\u00A7cВолна не выбрана"
            : "Волна: \u00A7e" + wave.name, guiLeft + 4, guiTop + 6, 0xFFFFFF));

        if (scrollSpawns == null) {
            scrollSpawns = new GuiCustomScroll(this, 1);
        }
        // Size is set on every rebuild, not only at creation as the arena and wave scrolls do;
        // inScroll is not used on this tab.
        scrollSpawns.setSize(190, 190);
        scrollSpawns.guiLeft = guiLeft + 80;
        scrollSpawns.guiTop = guiTop + 18;
        scrollSpawns.setUnsortedList(spawnNames(wave));
        addScroll(scrollSpawns, field_73882_e);

        int right = guiLeft + 280;
        addButton(new GuiNpcButton(43, right, guiTop + 18, 146, 20, "Телепорт к точке"));
        addButton(new GuiNpcButton(41, right, guiTop + 40, 146, 20, "Удалить точку"));
        addButton(new GuiNpcButton(42, right, guiTop + 62, 146, 20, "Очистить список"));

        addLabel(new GuiNpcLabel(1, "\u00A77Точки добавляет клонер:", right, guiTop + 92, 0xAAAAAA));
        addLabel(new GuiNpcLabel(2, "\u00A77ЛКМ по НПС на арене", right, guiTop + 104, 0xAAAAAA));
        // spawnList gives an empty list for no wave, so the count reads 0.
        addLabel(new GuiNpcLabel(5, "\u00A77Точек: " + spawnList(wave).size(), guiLeft + 4, guiTop + 218, 0xAAAAAA));
        addLabel(new GuiNpcLabel(4, "Клонер пишет в: " + cloneTargetName(), guiLeft + 4, guiTop + 232, 0xFFFFFF));
    }

    /**
     * Shows the wave's reward labels and the arena's reward settings. Only fieldArenaUid is set,
     * since pullFields reads only arena-level fields on this tab.
     */
    private void initRewardsTab() {
        ClientWave wave = editedWave();
        addLabel(new GuiNpcLabel(0, wave == null ? "\u00A7cВолна не выбрана"
            : "Волна: \u00A7e" + wave.name, guiLeft + 4, guiTop + 6, 0xFFFFFF));

        if (scrollRewards == null) {
            scrollRewards = new GuiCustomScroll(this, 3);
        }
        scrollRewards.setSize(290, 100);
        scrollRewards.guiLeft = guiLeft + 4;
        scrollRewards.guiTop = guiTop + 18;
        scrollRewards.setUnsortedList(rewardNames(wave));
        addScroll(scrollRewards, field_73882_e);

        int right = guiLeft + 300;
        addButton(new GuiNpcButton(60, right, guiTop + 18, 126, 20, "Изменить награды"));
        GuiNpcButton delReward = new GuiNpcButton(61, right, guiTop + 40, 126, 20, "Удалить награду");
        // Delete and clear are disabled when the wave has no labels to act on.
        delReward.field_73742_g = wave != null && !wave.rewardLabels.isEmpty();
        addButton(delReward);
        GuiNpcButton clearRewards = new GuiNpcButton(62, right, guiTop + 62, 126, 20,
            confirmRewardClear ? "\u00A7cТочно очистить?" : "Очистить награды");
        clearRewards.field_73742_g = wave != null && !wave.rewardLabels.isEmpty();
        addButton(clearRewards);
        ClientArena arena = arena();
        GuiNpcButton centreHere = new GuiNpcButton(63, right, guiTop + 90, 126, 20, "Центр = я");
        centreHere.field_73742_g = arena != null;
        addButton(centreHere);
        GuiNpcButton centreArena = new GuiNpcButton(64, right, guiTop + 112, 126, 20, "Центр = арена");
        centreArena.field_73742_g = arena != null;
        addButton(centreArena);

        GuiNpcButton requireHit = new GuiNpcButton(65, right, guiTop + 140, 126, 20,
            "Награда: " + (arena != null && arena.rewardRequireHit ? "бившим" : "всем"));
        requireHit.field_73742_g = arena != null;
        addButton(requireHit);

        GuiNpcButton rewardType = new GuiNpcButton(66, right, guiTop + 162, 126, 20,
            "Выдача: " + (arena != null && "chest".equals(arena.rewardType) ? "сундуком" : "в инвентарь"));
        rewardType.field_73742_g = arena != null;
        addButton(rewardType);

        addLabel(new GuiNpcLabel(1, "Радиус выдачи награды", guiLeft + 4, guiTop + 130, 0xFFFFFF));
        // Without an arena the fields show 48 and 30; pullFields then finds no field arena and
        // keeps nothing.
        numberField(30, guiLeft + 200, guiTop + 125, 70, arena == null ? 48 : arena.rewardRadius, 1, 512);

        addLabel(new GuiNpcLabel(2, "Предупред. о награде, сек.", guiLeft + 4, guiTop + 152, 0xFFFFFF));
        numberField(31, guiLeft + 200, guiTop + 147, 70, arena == null ? 30 : arena.rewardWarnSec, 0, 600);
        addLabel(new GuiNpcLabel(3, "\u00A77Команда-предупреждение: {sec} {slots} {wave}",
            guiLeft + 4, guiTop + 176, 0xAAAAAA));
        GuiNpcTextField warn = new GuiNpcTextField(32, this, field_73886_k,
            guiLeft + 4, guiTop + 186, 422, 18,
            arena == null ? "" : arena.rewardWarnCommand);
        warn.enabled = arena != null;
        addTextField(warn);
        // rewardCentreName tells whether rewards have a place to drop.
        addLabel(new GuiNpcLabel(4, "Точка награды: " + rewardCentreName(arena),
            guiLeft + 4, guiTop + 210, 0xFFFFFF));
        fieldArenaUid = arena == null ? "" : arena.uid;
    }

    /**
     * Shows the arena box, height mode, join point, entry gate options and the marker toggles.
     * Corner and join buttons send actions that the server answers with new data.
     */
    private void initZoneTab() {
        ClientArena arena = arena();
        if (arena == null) {
            addLabel(new GuiNpcLabel(0, "\u00A7cАрена не выбрана", guiLeft + 6, guiTop + 9, 0xFFFFFF));
            return;
        }

        int left = guiLeft + 6;
        addLabel(new GuiNpcLabel(0, "Мир: \u00A7e" + worldName(arena), left, guiTop + 4, 0xFFFFFF));
        addLabel(new GuiNpcLabel(1, "Угол 1: " + cornerName(arena, true)
            + "  \u00A7f->  Угол 2: " + cornerName(arena, false), left, guiTop + 15, 0xFFFFFF));
        addLabel(new GuiNpcLabel(2, "\u00A77Размер (X x Y x Z): " + arenaSize(arena), left, guiTop + 26, 0xAAAAAA));

        addButton(new GuiNpcButton(70, guiLeft + 4, guiTop + 38, 138, 20, "Угол 1 = я"));
        addButton(new GuiNpcButton(71, guiLeft + 146, guiTop + 38, 138, 20, "Угол 2 = я"));
        addButton(new GuiNpcButton(72, guiLeft + 288, guiTop + 38, 138, 20, "Сбросить"));

        // Toggles fullHeight locally and saves; the label shows the current state.
        addButton(new GuiNpcButton(78, guiLeft + 4, guiTop + 60, 209, 20,
            arena.fullHeight ? "Высота: вся (0-256)" : "Высота: по игроку"));
        addButton(new GuiNpcButton(79, guiLeft + 217, guiTop + 60, 209, 20,
            arena.joinSet ? "Точка входа = я \u00A77(задана)" : "Точка входа = я"));
        addButton(new GuiNpcButton(73, guiLeft + 4, guiTop + 82, 209, 20,
            arena.gate ? "Не пускать вне события: Вкл" : "Не пускать вне события: Выкл"));
        addButton(new GuiNpcButton(74, guiLeft + 217, guiTop + 82, 209, 20,
            arena.gateOnAnnounce ? "Открывать с анонса: Да" : "Открывать с анонса: Нет"));
        addButton(new GuiNpcButton(75, guiLeft + 4, guiTop + 104, 396, 20,
            arena.clearArenaNpcs ? "\u00ABОчистить арену\u00BB сносит всех НПС в коробке: Да"
                : "\u00ABОчистить арену\u00BB сносит только НПС события"));

        addLabel(new GuiNpcLabel(3, "Сообщение при отказе во входе", left, guiTop + 132, 0xFFFFFF));
        addTextField(new GuiNpcTextField(40, this, field_73886_k,
            guiLeft + 4, guiTop + 142, 422, 18, arena.gateMessage));
        // The two marker labels ask the waypoint helper for its state on every rebuild, which can
        // set waypointsBroken.
        addButton(new GuiNpcButton(76, guiLeft + 4, guiTop + 170, 138, 20,
            waypointsOn() ? "Метки точек: Вкл" : "Метки точек: Выкл"));
        addButton(new GuiNpcButton(80, guiLeft + 146, guiTop + 170, 138, 20,
            joinMarkerOn() ? "Метка входа: Вкл" : "Метка входа: Выкл"));
        addButton(new GuiNpcButton(77, guiLeft + 288, guiTop + 170, 138, 20,
            outlineShown ? "Границы: Вкл" : "Границы: Выкл"));
        // Only shown once some waypoint call has thrown, including the two calls just above.
        if (waypointsBroken) {
            addLabel(new GuiNpcLabel(4, "\u00A7cJourneyMap не найден", guiLeft + 4, guiTop + 198, 0xAAAAAA));
        }
        fieldArenaUid = arena.uid;
    }

    /**
     * Edits one of four command lists, chosen by cmdBucket; each change is saved at once. Both
     * field uids are recorded though only the lists are edited here.
     */
    private void initCommandsTab() {
        ClientArena cmdArena = arena();
        ClientWave cmdWave = editedWave();
        fieldArenaUid = cmdArena == null ? "" : cmdArena.uid;
        fieldWaveUid = cmdWave == null ? "" : cmdWave.uid;
        addButton(new GuiNpcButton(50, guiLeft + 4, guiTop + 4, 170, 20,
            "Список: " + CMD_NAMES[cmdBucket]));

        if (scrollCommands == null) {
            scrollCommands = new GuiCustomScroll(this, 2);
            scrollCommands.setSize(290, 178);
        }
        scrollCommands.guiLeft = guiLeft + 4;
        scrollCommands.guiTop = guiTop + 28;
        scrollCommands.setUnsortedList(commandRows());
        addScroll(scrollCommands, field_73882_e);

        // Field 60 starts empty on every rebuild; addCommand reads it and clears it after adding.
        addTextField(new GuiNpcTextField(60, this, field_73886_k,
            guiLeft + 4, guiTop + 224, 422, 18, ""));

        int right = guiLeft + 300;
        addButton(new GuiNpcButton(51, right, guiTop + 28, 126, 20, "Добавить"));
        addButton(new GuiNpcButton(52, right, guiTop + 50, 126, 20, "Удалить"));
        // The reset-to-defaults button exists only for the three arena lists, not for a wave's
        // list.
        if (cmdBucket != CMD_WAVE) {
            addButton(new GuiNpcButton(53, right, guiTop + 78, 126, 20,
                confirmCmdDefaults ? "\u00A7cТочно заменить?" : "Вернуть дефолтные"));
        }
        if (cmdBucket == CMD_WAVE) {
            ClientWave wave = editedWave();
            addLabel(new GuiNpcLabel(5, wave == null ? "\u00A7cВолна не выбрана"
                : "Волна: \u00A7e" + wave.name, guiLeft + 210, guiTop + 9, 0xFFFFFF));
        }
        addLabel(new GuiNpcLabel(6, "Новая команда:", guiLeft + 4, guiTop + 214, 0xFFFFFF));
    }

    /**
     * Adds a digits-only field with the given range, passing the current value as the default;
     * pullFields reads it back with getInteger.
     */
    private void numberField(int id, int x, int y, int width, int value, int min, int max) {
        GuiNpcTextField field = new GuiNpcTextField(id, this, field_73886_k,
            x, y, width, 18, "" + value);
        field.numbersOnly = true;
        field.setMinMaxDefault(min, max, value);
        addTextField(field);
    }

    /**
     * Fits a list row to listWidth minus 26 pixels by shortening only the name. Example: for
     * listWidth 290 the limit is 264 px. A row that fits is returned whole; otherwise the name
     * gets the room left after prefix, suffix and "...". If that is under 10 px, the whole row is
     * cut at 264 px instead.
     */
    private String fitRow(String prefix, String name, String suffix, int listWidth) {
        int maxWidth = listWidth - 26;
        String row = prefix + name + suffix;
        if (field_73886_k.func_78256_a(row) <= maxWidth) {
            return row;
        }
        int budget = maxWidth - field_73886_k.func_78256_a(prefix + suffix)
            - field_73886_k.func_78256_a("...");
        if (budget < 10) {
            return field_73886_k.func_78269_a(row, maxWidth);
        }
        return prefix + field_73886_k.func_78269_a(name, budget) + "..." + suffix;
    }

    /**
     * Row i shows "i+1.", the name, the wave count read from the tag, an auto-off marker and a
     * marker on the clone-target arena.
     */
    private List<String> arenaNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < arenas.size(); i++) {
            ClientArena arena = arenas.get(i);
            String mark = i == cloneArena ? " \u00A7a<- клонер" : "";
            names.add(fitRow((i + 1) + ". ", arena.name,
                " \u00A77(волн: " + arena.waveCount + ")"
                    + (arena.enabled ? "" : " \u00A78[авто выкл]") + mark, 290));
        }
        return names;
    }

    private List<String> waveNames() {
        List<String> names = new ArrayList<String>();
        List<ClientWave> waves = waveList();
        for (int i = 0; i < waves.size(); i++) {
            ClientWave wave = waves.get(i);
            // The clone marker is shown only while viewing the clone-target arena, because
            // cloneWave is an index within that arena.
            String mark = i == cloneWave && arenaIndex == cloneArena
                ? " \u00A7a<- клонер" : "";
            names.add(fitRow((i + 1) + ". ", wave.name,
                " \u00A77(точек " + wave.spawns.size() + ", наград "
                    + wave.rewardLabels.size() + ")" + mark, 200));
        }
        return names;
    }

    /**
     * Each row ends with the distance from the player in metres, so the list text changes as the
     * player moves but only updates on a rebuild.
     */
    private List<String> spawnNames(ClientWave wave) {
        List<String> names = new ArrayList<String>();
        List<ClientSpawn> spawns = spawnList(wave);
        for (int i = 0; i < spawns.size(); i++) {
            ClientSpawn spawn = spawns.get(i);
            names.add(fitRow((i + 1) + ". ", spawn.template,
                " \u00A77" + spawn.x + " " + spawn.y + " " + spawn.z
                    + " \u00A78(" + distanceTo(spawn) + "м)", 190));
        }
        return names;
    }

    /**
     * No prefix or suffix, so long commands are cut at 264 px with no "...".
     */
    private List<String> commandRows() {
        List<String> rows = new ArrayList<String>();
        List<String> commands = commandList();
        for (int i = 0; i < commands.size(); i++) {
            rows.add(fitRow("", commands.get(i), "", 290));
        }
        return rows;
    }

    /**
     * Distance from the player to the centre of the spawn block, rounded. Example: player at
     * (10.5, 64.5, 13.5) and spawn (10, 64, 10) gives dz = 3 and 3 m. Without a player it is 0.
     */
    private int distanceTo(ClientSpawn spawn) {
        if (player == null) {
            return 0;
        }
        double dx = player.field_70165_t - (spawn.x + 0.5);
        double dy = player.field_70163_u - (spawn.y + 0.5);
        double dz = player.field_70161_v - (spawn.z + 0.5);
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
    }

    /**
     * An empty list for no wave clears the reward scroll.
     */
    private List<String> rewardNames(ClientWave wave) {
        List<String> names = new ArrayList<String>();
        if (wave == null) {
            return names;
        }
        for (int i = 0; i < wave.rewardLabels.size(); i++) {
            names.add(fitRow((i + 1) + ". ", wave.rewardLabels.get(i), "", 290));
        }
        return names;
    }

    /**
     * Returns the wave's own list, so removal and clear act on it directly; for no wave, a
     * throwaway list absorbs those calls.
     */
    private List<ClientSpawn> spawnList(ClientWave wave) {
        return wave == null ? new ArrayList<ClientSpawn>() : wave.spawns;
    }

    /**
     * The selected arena, or null for -1 or for an index past the end.
     */
    private ClientArena arena() {
        if (arenaIndex < 0 || arenaIndex >= arenas.size()) {
            return null;
        }
        return arenas.get(arenaIndex);
    }

    /**
     * The waves of the selected arena, or a throwaway empty list when none is selected.
     */
    private List<ClientWave> waveList() {
        ClientArena arena = arena();
        return arena == null ? new ArrayList<ClientWave>() : arena.waves;
    }

    /**
     * The selected wave, or null when editIndex is -1 or past the end of the current arena's
     * waves.
     */
    private ClientWave editedWave() {
        List<ClientWave> waves = waveList();
        if (editIndex < 0 || editIndex >= waves.size()) {
            return null;
        }
        return waves.get(editIndex);
    }

    /**
     * Checks each index in turn, so a valid arena with a wave index of -1 still names the arena.
     */
    private String cloneTargetName() {
        if (cloneArena < 0 || cloneArena >= arenas.size()) {
            return "\u00A7cарена не выбрана";
        }
        ClientArena arena = arenas.get(cloneArena);
        if (cloneWave < 0 || cloneWave >= arena.waves.size()) {
            return "\u00A7e" + arena.name + " \u00A7c-> волна не выбрана";
        }
        return "\u00A7e" + arena.name + " \u00A7f-> \u00A7e" + arena.waves.get(cloneWave).name;
    }

    /**
     * A set reward centre comes first, then a set box (its centre); with neither, the label warns
     * that no reward will be given.
     */
    private static String rewardCentreName(ClientArena arena) {
        if (arena == null) {
            return "\u00A7cарена не выбрана";
        }
        if (arena.rewardCenterSet) {
            return "\u00A7a" + arena.rewardX + ", " + arena.rewardY + ", " + arena.rewardZ;
        }
        if (arena.arenaSet) {
            return "\u00A7aцентр арены";
        }
        return "\u00A7cнет - награда не выдастся";
    }

    /**
     * first picks the min corner, otherwise the max; both show a red placeholder while the box is
     * unset.
     */
    private static String cornerName(ClientArena arena, boolean first) {
        if (!arena.arenaSet) {
            return "\u00A7cне задан";
        }
        return first ? "\u00A7f" + arena.minX + " " + arena.minY + " " + arena.minZ
            : "\u00A7f" + arena.maxX + " " + arena.maxY + " " + arena.maxZ;
    }

    /**
     * Sizes are inclusive block counts: minX 0 and maxX 9 give 10.
     */
    private static String arenaSize(ClientArena arena) {
        if (!arena.arenaSet) {
            return "коробка не задана";
        }
        return (arena.maxX - arena.minX + 1) + " x " + (arena.maxY - arena.minY + 1)
            + " x " + (arena.maxZ - arena.minZ + 1) + " блоков";
    }

    /**
     * A blank configured world falls back to worldName from the server, marked as the first loaded
     * world.
     */
    private static String worldName(ClientArena arena) {
        if (!arena.world.trim().isEmpty()) {
            return arena.world;
        }
        return arena.worldName.isEmpty() ? "\u00A7c(не найден)"
            : arena.worldName + " \u00A77(первый загруженный)";
    }

    /**
     * Returns the arena's or wave's live list, so addCommand and removeCommand edit the data in
     * place; any value other than the three named buckets means announce commands.
     */
    private List<String> commandList() {
        ClientArena arena = arena();
        if (arena == null) {
            return new ArrayList<String>();
        }
        switch (cmdBucket) {
            case CMD_START:
                return arena.startCommands;
            case CMD_STOP:
                return arena.stopCommands;
            case CMD_WAVE: {
                ClientWave wave = editedWave();
                return wave == null ? new ArrayList<String>() : wave.commands;
            }
            default:
                return arena.announceCommands;
        }
    }

    /**
     * Copies the active tab's text fields into the arena named by fieldArenaUid. Each tab checks
     * one of its field ids first and returns when that field is missing, so a tab built without
     * fields writes nothing.
     */
    private void pullFields() {
        ClientArena arena = fieldArena();
        if (arena == null) {
            return;
        }
        if (activeTab == TAB_ARENAS) {
            if (getTextField(50) == null) {
                return;
            }
            // A blank name is ignored, so an arena never gets an empty name from this field.
            String name = getTextField(50).func_73781_b().trim();
            if (!name.isEmpty()) {
                arena.name = name;
            }
            return;
        }
        if (activeTab == TAB_EVENT) {
            if (getTextField(1) == null) {
                return;
            }
            arena.startTime = getTextField(1).func_73781_b();
            // Only the date is trimmed; start time, world and commands are stored as typed.
            arena.startDate = getTextField(8).func_73781_b().trim();
            arena.announceMin = getTextField(2).getInteger();
            arena.world = getTextField(3).func_73781_b();
            arena.waveTimeout = getTextField(4).getInteger();
            arena.waveExtendSec = getTextField(9).getInteger();
            arena.waveExtendMax = getTextField(11).getInteger();
            arena.waveExtendCommand = getTextField(12).func_73781_b();
            arena.rewardDelay = getTextField(5).getInteger();
            arena.maxDuration = getTextField(6).getInteger();
            arena.previewSec = getTextField(7).getInteger();
        } else if (activeTab == TAB_WAVES) {
            // Wave fields go to the wave named by fieldWaveUid, not to the current selection,
            // which may already have changed.
            pullWaveFields(fieldWave());
        } else if (activeTab == TAB_REWARDS) {
            if (getTextField(30) == null) {
                return;
            }
            arena.rewardRadius = getTextField(30).getInteger();
            arena.rewardWarnSec = getTextField(31).getInteger();
            arena.rewardWarnCommand = getTextField(32).func_73781_b();
        } else if (activeTab == TAB_ZONE) {
            if (getTextField(40) == null) {
                return;
            }
            arena.gateMessage = getTextField(40).func_73781_b();
        }
    }

    /**
     * Like the arena name, a blank wave name keeps the old one; the start command may be empty.
     */
    private void pullWaveFields(ClientWave wave) {
        if (wave == null || getTextField(20) == null) {
            return;
        }
        String name = getTextField(20).func_73781_b().trim();
        wave.name = name.isEmpty() ? wave.name : name;
        wave.startCommand = getTextField(21).func_73781_b();
    }

    /**
     * Button dispatcher. Field text is pulled into the data first so every action and save sees
     * it. The confirm flag of each button other than the one clicked is then dropped.
     */
    @Override
    protected void func_73875_a(GuiButton guibutton) {
        // Tab buttons (100 to 106) clear all three confirmations and switch tabs without sending
        // anything.
        if (guibutton.field_73741_f >= 100 && guibutton.field_73741_f < 100 + TABS.length) {
            pullFields();
            confirmDelete = false;
            confirmRewardClear = false;
            confirmCmdDefaults = false;
            activeTab = guibutton.field_73741_f - 100;
            func_73866_w_();
            return;
        }
        pullFields();
        if (guibutton.field_73741_f != 6) {
            confirmDelete = false;
        }
        if (guibutton.field_73741_f != 62) {
            confirmRewardClear = false;
        }
        if (guibutton.field_73741_f != 53) {
            confirmCmdDefaults = false;
        }

        ClientArena arena = arena();
        switch (guibutton.field_73741_f) {
            // Saving rebuilds right away so labels show the local values; the server's reply
            // rebuilds again through setData.
            case 1:
                sendSave();
                func_73866_w_();
                return;
            case 2:
                close();
                return;
            case 5:
                // The arena count is taken before the request so setData can pick out the new
                // arena once the list grows.
                if (claimPending()) {
                    selectNewArena = true;
                    arenaCountBeforeAdd = arenas.size();
                    sendSave();
                    action("arenaadd");
                }
                return;
            case 6:
                // First click only arms the confirmation and relabels the button; the second
                // click, if the guard allows, sends the delete.
                if (!confirmDelete) {
                    confirmDelete = true;
                    func_73866_w_();
                    return;
                }
                confirmDelete = false;
                if (claimPending()) {
                    action("arenadel:" + arenaUid());
                }
                return;
            // Button 7 (arenas tab) and 10 (event tab) toggle the same auto-start flag and save at
            // once.
            case 7:
            case 10:
                if (arena != null) {
                    arena.enabled = !arena.enabled;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 8:
                // Clears the arena and wave selection locally; nothing is sent, and markers are
                // refreshed for the now-empty wave.
                clearArenaSelection();
                func_73866_w_();
                refreshWaypoints();
                return;
            case 11:
                arenaAction("start");
                return;
            case 12:
                arenaAction("stop");
                return;
            case 13:
                arenaAction("announce");
                return;
            case 14:
                arenaAction("clear");
                return;
            case 15:
                arenaAction("preview");
                return;
            case 16:
                action("reload");
                return;
            case 30:
                addWave();
                return;
            case 31:
                removeWave();
                return;
            case 32:
                moveWave(-1);
                return;
            case 33:
                moveWave(1);
                return;
            case 34:
                // Copies the current view indexes as the clone target; either can be -1 when
                // nothing is selected.
                cloneArena = arenaIndex;
                cloneWave = editIndex;
                sendCloneTarget();
                return;
            // Same as clearWaveSelection but also clears the wave scroll highlight here; the spawn
            // preview is dropped too.
            case 35:
                pullWaveFields(fieldWave());
                noWaveOnPurpose = true;
                editIndex = -1;
                editUid = "";
                clearSpawnSelection();
                if (scrollWaves != null) {
                    scrollWaves.selected = -1;
                }
                func_73866_w_();
                refreshWaypoints();
                return;
            case 41:
                removeSpawn();
                return;
            case 42:
                // Clears the wave's live spawn list, or the throwaway list when no wave is
                // selected, and saves.
                spawnList(editedWave()).clear();
                clearSpawnSelection();
                sendSave();
                func_73866_w_();
                return;
            case 43:
                teleportToSpawn();
                return;
            case 50:
                // Cycles through the four lists: from 3 (wave) it wraps to 0 (announce).
                cmdBucket = (cmdBucket + 1) % CMD_NAMES.length;
                func_73866_w_();
                return;
            case 51:
                addCommand();
                return;
            case 52:
                removeCommand();
                return;
            case 53:
                if (!confirmCmdDefaults) {
                    confirmCmdDefaults = true;
                    func_73866_w_();
                    return;
                }
                confirmCmdDefaults = false;
                sendSave();
                // Saves first, so the save packet goes out ahead of the action packet; the action
                // sends the arena uid and the bucket number.
                action("cmddefaults:" + arenaUid() + ":" + cmdBucket);
                return;
            case 60:
                sendSave();
                // The wave goes as its index in the arena, which can be -1 when none is selected.
                action("rewardgui:" + arenaUid() + ":" + editIndex);
                return;
            case 61:
                removeReward();
                return;
            case 62:
                if (!confirmRewardClear) {
                    confirmRewardClear = true;
                    func_73866_w_();
                    return;
                }
                confirmRewardClear = false;
                sendSave();
                action("rewardclear:" + arenaUid() + ":" + editIndex);
                return;
            case 63:
                sendSave();
                arenaAction("rcenter");
                return;
            case 64:
                sendSave();
                arenaAction("rcenterclear");
                return;
            case 65:
                if (arena != null) {
                    arena.rewardRequireHit = !arena.rewardRequireHit;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 66:
                if (arena != null) {
                    // Toggles between the two reward types; any value other than "chest" becomes
                    // "chest".
                    arena.rewardType = "chest".equals(arena.rewardType) ? "give" : "chest";
                    sendSave();
                }
                func_73866_w_();
                return;
            case 70:
                sendSave();
                arenaAction("corner1");
                return;
            case 71:
                sendSave();
                arenaAction("corner2");
                return;
            case 72:
                sendSave();
                arenaAction("arenaclear");
                return;
            case 73:
                if (arena != null) {
                    arena.gate = !arena.gate;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 74:
                if (arena != null) {
                    arena.gateOnAnnounce = !arena.gateOnAnnounce;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 75:
                if (arena != null) {
                    arena.clearArenaNpcs = !arena.clearArenaNpcs;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 76:
                toggleWaypoints();
                func_73866_w_();
                return;
            case 77:
                // The outline flag is screen state, not arena data; it is sent with the arena uid
                // as 1 or 0.
                outlineShown = !outlineShown;
                sendSave();
                action("cui:" + arenaUid() + ":" + (outlineShown ? "1" : "0"));
                func_73866_w_();
                return;
            case 78:
                if (arena != null) {
                    arena.fullHeight = !arena.fullHeight;
                    sendSave();
                }
                func_73866_w_();
                return;
            case 79:
                sendSave();
                arenaAction("joinpoint");
                return;
            case 80:
                toggleJoinMarker();
                func_73866_w_();
                return;
            default:
                return;
        }
    }

    /**
     * Sends every arena's editable fields in one packet.
     */
    private void sendSave() {
        NoppesUtil.sendData(EnumPacketType.WavesSave, writeData());
    }

    /**
     * Asks the server to add a wave; nothing is added locally. Only allowed for an arena whose tag
     * carried Full and when the guard is free.
     */
    private void addWave() {
        ClientArena arena = arena();
        if (arena == null || !arena.full) {
            return;
        }
        if (!claimPending()) {
            return;
        }
        selectNewWave = true;
        // Taken before sending, so setData selects the new last wave once the server's list is
        // longer.
        waveCountBeforeAdd = arena.waves.size();
        sendSave();
        action("waveadd:" + arenaUid());
    }

    /**
     * Deletion is by wave index; the selection repairs itself on the reply through clampWaveIndex.
     */
    private void removeWave() {
        if (editedWave() == null) {
            return;
        }
        if (!claimPending()) {
            return;
        }
        sendSave();
        action("wavedel:" + arenaUid() + ":" + editIndex);
    }

    /**
     * Moves the selected wave by delta on the server. Example: editIndex 0 and delta -1 give
     * target -1, so nothing is sent; index 1 to 2 sends "wavemove:uid:1:1", and the selection
     * follows the wave by uid.
     */
    private void moveWave(int delta) {
        List<ClientWave> waves = waveList();
        int target = editIndex + delta;
        if (editedWave() == null || target < 0 || target >= waves.size()) {
            return;
        }
        if (!claimPending()) {
            return;
        }
        sendSave();
        action("wavemove:" + arenaUid() + ":" + editIndex + ":" + delta);
    }

    /**
     * Removes the highlighted spawn locally, then saves and refreshes the markers; a stale
     * selection past the end does nothing.
     */
    private void removeSpawn() {
        List<ClientSpawn> spawns = spawnList(editedWave());
        int selected = scrollSpawns == null ? -1 : scrollSpawns.selected;
        if (selected < 0 || selected >= spawns.size()) {
            return;
        }
        spawns.remove(selected);
        clearSpawnSelection();
        sendSave();
        func_73866_w_();
        refreshWaypoints();
    }

    /**
     * Removes the label locally and tells the server the wave and label index, since labels are
     * not part of the save tag.
     */
    private void removeReward() {
        ClientWave wave = editedWave();
        int selected = scrollRewards == null ? -1 : scrollRewards.selected;
        if (wave == null || selected < 0 || selected >= wave.rewardLabels.size()) {
            return;
        }
        wave.rewardLabels.remove(selected);
        scrollRewards.selected = -1;
        sendSave();
        action("rewarddel:" + arenaUid() + ":" + editIndex + ":" + selected);
        func_73866_w_();
    }

    /**
     * Sends the arena uid, wave index and spawn index; the player is not moved on the client.
     */
    private void teleportToSpawn() {
        int selected = scrollSpawns == null ? -1 : scrollSpawns.selected;
        if (selected < 0 || selected >= spawnList(editedWave()).size()) {
            return;
        }
        action("tp:" + arenaUid() + ":" + editIndex + ":" + selected);
    }

    /**
     * Blank input is ignored; otherwise the command goes into the current list, the field is
     * cleared and the lists are saved.
     */
    private void addCommand() {
        GuiNpcTextField field = getTextField(60);
        if (field == null) {
            return;
        }
        String command = field.func_73781_b().trim();
        if (command.isEmpty()) {
            return;
        }
        commandList().add(command);
        field.func_73782_a("");
        sendSave();
        func_73866_w_();
    }

    /**
     * The selection is reset so it does not point past the shorter list.
     */
    private void removeCommand() {
        List<String> commands = commandList();
        int selected = scrollCommands == null ? -1 : scrollCommands.selected;
        if (selected < 0 || selected >= commands.size()) {
            return;
        }
        commands.remove(selected);
        scrollCommands.selected = -1;
        sendSave();
        func_73866_w_();
    }

    /**
     * Action strings are colon-separated, with the verb first and then uids or indexes.
     */
    private void action(String name) {
        NoppesUtil.sendData(EnumPacketType.WavesAction, name);
    }

    /**
     * Lets one request through per three seconds until the server replies. Example: a claim at
     * t=1000 blocks a second one at t=2500, while t=4000, or any setData in between, frees it.
     */
    private boolean claimPending() {
        long now = System.currentTimeMillis();
        if (pendingSince != 0 && now - pendingSince < 3000) {
            return false;
        }
        pendingSince = now;
        return true;
    }

    /**
     * Sends nothing when no arena is selected.
     */
    private void arenaAction(String name) {
        if (arenaUid().isEmpty()) {
            return;
        }
        action(name + ":" + arenaUid());
    }

    private String arenaUid() {
        return arenaUid(arenaIndex);
    }

    /**
     * Empty uid for any index outside the list.
     */
    private String arenaUid(int index) {
        if (index < 0 || index >= arenas.size()) {
            return "";
        }
        return arenas.get(index).uid;
    }

    /**
     * cloneWave goes as a raw index, so -1 is sent as is.
     */
    private void sendCloneTarget() {
        action("sel:" + arenaUid(cloneArena) + ":" + cloneWave);
        func_73866_w_();
    }

    /**
     * Left click on empty space inside the arena or wave list clears that selection. The base
     * handler runs first and sets scrollRowClicked for a row click, which then skips this.
     */
    @Override
    public void func_73864_a(int mouseX, int mouseY, int button) {
        scrollRowClicked = false;
        super.func_73864_a(mouseX, mouseY, button);
        if (button != 0 || scrollRowClicked) {
            return;
        }
        if (activeTab == TAB_ARENAS && inScroll(scrollArenas, mouseX, mouseY)) {
            clearArenaSelection();
            func_73866_w_();
            refreshWaypoints();
            return;
        }
        if (activeTab == TAB_WAVES && inScroll(scrollWaves, mouseX, mouseY)) {
            clearWaveSelection();
            func_73866_w_();
            refreshWaypoints();
        }
    }

    /**
     * Uses scrollW and scrollH because the hit box must match the size given to the scroll of the
     * current tab.
     */
    private boolean inScroll(GuiCustomScroll scroll, int mouseX, int mouseY) {
        if (scroll == null) {
            return false;
        }
        return mouseX >= scroll.guiLeft && mouseX < scroll.guiLeft + scrollW
            && mouseY >= scroll.guiTop && mouseY < scroll.guiTop + scrollH;
    }

    /**
     * Pulls fields before dropping the arena, then clears the wave too, since a wave cannot stay
     * selected without its arena.
     */
    private void clearArenaSelection() {
        pullFields();
        noArenaOnPurpose = true;
        arenaIndex = -1;
        if (scrollArenas != null) {
            scrollArenas.selected = -1;
        }
        clearWaveSelection();
    }

    /**
     * Pulls the wave's fields before dropping it, and clears the spawn selection and preview that
     * belong to it.
     */
    private void clearWaveSelection() {
        pullWaveFields(fieldWave());
        noWaveOnPurpose = true;
        editIndex = -1;
        editUid = "";
        if (scrollWaves != null) {
            scrollWaves.selected = -1;
        }
        clearSpawnSelection();
    }

    /**
     * Row clicks: id 4 changes arena, 0 changes wave, 1 asks for a preview; clicks in the commands
     * and rewards lists only mark scrollRowClicked.
     */
    @Override
    public void customScrollClicked(int mouseX, int mouseY, int button,
                                    GuiCustomScroll scroll) {
        scrollRowClicked = true;
        if (scroll.id == 4) {
            pullFields();
            noArenaOnPurpose = false;
            arenaIndex = scroll.selected;
            noWaveOnPurpose = false;
            editIndex = -1;
            editUid = "";
            clearSpawnSelection();
            // With editIndex -1, no uid and the flag cleared, this selects the first wave of the
            // new arena, or none if it has none.
            clampWaveIndex();
            sendSave();
            action("view:" + arenaUid());
            // Resends the outline request so the outline follows the newly viewed arena.
            if (outlineShown) {
                action("cui:" + arenaUid() + ":1");
            }
            func_73866_w_();
            refreshWaypoints();
            return;
        }
        if (scroll.id == 0) {
            pullWaveFields(fieldWave());
            // Fields of the old wave are pulled first, while fieldWaveUid still names it.
            selectWave(scroll.selected);
            clearSpawnSelection();
            func_73866_w_();
            refreshWaypoints();
            return;
        }
        if (scroll.id == 1) {
            requestPreview(scroll.selected);
        }
    }

    /**
     * Also drops the preview, since it belongs to a row that is no longer selected.
     */
    private void clearSpawnSelection() {
        if (scrollSpawns != null) {
            scrollSpawns.selected = -1;
        }
        previewNpc = null;
        previewSpawn = -1;
    }

    /**
     * Clears the old preview and records which spawn is wanted, so a late reply for an earlier row
     * is ignored.
     */
    private void requestPreview(int index) {
        if (index < 0 || index >= spawnList(editedWave()).size()) {
            return;
        }
        previewNpc = null;
        previewSpawn = index;
        action("npc:" + arenaUid() + ":" + editIndex + ":" + index);
    }

    /**
     * Builds the preview entity only when the reply's Spawn matches the last request; any failure
     * leaves no preview and logs the error instead of propagating it.
     */
    private void buildPreview(NBTTagCompound data) {
        if (previewSpawn != data.func_74762_e("Spawn")) {
            return;
        }
        try {
            net.minecraft.entity.Entity entity =
                net.minecraft.entity.EntityList.func_75615_a(data.func_74775_l("NpcData"),
                    field_73882_e.field_71441_e);
            previewNpc = entity instanceof EntityNPCInterface
                ? (EntityNPCInterface) entity : null;
        } catch (Throwable t) {
            previewNpc = null;
            System.out.println("[Waves] превью НПС не построилось: " + t);
        }
    }

    /**
     * The preview is drawn after the normal screen, so it sits on top of the spawns tab.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (activeTab == TAB_SPAWNS) {
            drawPreview();
        }
    }

    /**
     * Draws the preview NPC turning slowly at a fixed spot on the left of the spawns tab. All GL
     * attributes are pushed first and popped at the end, so the state changes here do not leak
     * into later GUI drawing.
     */
    private void drawPreview() {
        if (previewNpc == null) {
            return;
        }
        int boxX = guiLeft + 42;
        int boxY = guiTop + 150;

        org.lwjgl.opengl.GL11.glPushAttrib(org.lwjgl.opengl.GL11.GL_ALL_ATTRIB_BITS);
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_BLEND);
        org.lwjgl.opengl.GL11.glColor4f(1, 1, 1, 1);
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL);
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_COLOR_MATERIAL);
        org.lwjgl.opengl.GL11.glPushMatrix();
        org.lwjgl.opengl.GL11.glTranslatef(boxX, boxY, 50.0F);
        // The scale shrinks with model size, with a floor of 0.1 so it never divides by zero:
        // modelSize 5 gives 45/5 = 9.
        float scale = 45.0F / Math.max(0.1F, previewNpc.display.modelSize);
        // The negative X scale mirrors the model, and the rotations below turn it upright and tilt
        // it slightly toward the viewer.
        org.lwjgl.opengl.GL11.glScalef(-scale, scale, scale);
        org.lwjgl.opengl.GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        org.lwjgl.opengl.GL11.glRotatef(15.0F, 1.0F, 0.0F, 0.0F);
        net.minecraft.client.renderer.RenderHelper.func_74519_b();
        // Yaw steps one degree every 25 ms, a full turn every 9000 ms; the three rotation fields
        // get the same value so the model turns as one.
        float yaw = System.currentTimeMillis() / 25 % 360;
        previewNpc.field_70177_z = yaw;
        previewNpc.field_70759_as = yaw;
        previewNpc.field_70761_aq = yaw;
        previewNpc.cloakUpdate();
        org.lwjgl.opengl.GL11.glTranslatef(0, previewNpc.field_70129_M, 0);
        org.lwjgl.opengl.GL11.glDepthMask(true);
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_DEPTH_TEST);
        org.lwjgl.opengl.GL11.glDepthFunc(org.lwjgl.opengl.GL11.GL_LEQUAL);
        // The depth buffer is cleared so the model is not hidden behind depth left by the GUI.
        org.lwjgl.opengl.GL11.glClear(org.lwjgl.opengl.GL11.GL_DEPTH_BUFFER_BIT);
        net.minecraft.client.renderer.entity.RenderManager.field_78727_a.field_78735_i = 180.0F;
        net.minecraft.client.renderer.entity.RenderManager.field_78727_a
            .func_78719_a(previewNpc, 0, 0, 0, 0.0F, 1.0F);
        org.lwjgl.opengl.GL11.glPopMatrix();
        net.minecraft.client.renderer.RenderHelper.func_74518_a();
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL);
        net.minecraft.client.renderer.OpenGlHelper.func_77473_a(
            net.minecraft.client.renderer.OpenGlHelper.field_77476_b);
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_TEXTURE_2D);
        net.minecraft.client.renderer.OpenGlHelper.func_77473_a(
            net.minecraft.client.renderer.OpenGlHelper.field_77478_a);
        // Colour is reset after popping so the next drawing starts white and opaque.
        org.lwjgl.opengl.GL11.glPopAttrib();
        org.lwjgl.opengl.GL11.glColor4f(1, 1, 1, 1);
    }

    /**
     * Every waypoint call catches Throwable, errors included, so a failing waypoint helper only
     * sets waypointsBroken and the screen keeps working.
     */
    private boolean joinMarkerOn() {
        try {
            return WavesWaypoints.isJoinEnabled();
        } catch (Throwable t) {
            waypointsBroken = true;
            return false;
        }
    }

    private void toggleJoinMarker() {
        try {
            WavesWaypoints.toggleJoin(joinPoint());
        } catch (Throwable t) {
            waypointsBroken = true;
            System.out.println("[Waves] метка входа недоступна: " + t);
        }
    }

    /**
     * Marker for the arena entrance: the set join point, or else the box centre at floor level.
     * Returns null when neither is available.
     */
    private WavesWaypoints.Point joinPoint() {
        ClientArena arena = arena();
        if (arena == null) {
            return null;
        }
        if (arena.joinSet) {
            return new WavesWaypoints.Point("Вход: " + arena.name,
                arena.joinX, arena.joinY, arena.joinZ, false);
        }
        if (!arena.arenaSet) {
            return null;
        }
        // Integer centre of the box: minX 10 and maxX 15 give 12.
        return new WavesWaypoints.Point("Вход: " + arena.name,
            (arena.minX + arena.maxX) / 2, arena.minY, (arena.minZ + arena.maxZ) / 2, false);
    }

    private boolean waypointsOn() {
        try {
            return WavesWaypoints.isEnabled();
        } catch (Throwable t) {
            waypointsBroken = true;
            return false;
        }
    }

    private void toggleWaypoints() {
        try {
            WavesWaypoints.toggle(collectPoints());
        } catch (Throwable t) {
            waypointsBroken = true;
            System.out.println("[Waves] метки JourneyMap недоступны: " + t);
        }
    }

    /**
     * Re-sends markers after a selection change, but only for the kinds the user has turned on.
     */
    private void refreshWaypoints() {
        try {
            if (WavesWaypoints.isJoinEnabled()) {
                WavesWaypoints.showJoin(joinPoint());
            }
            if (!WavesWaypoints.isEnabled()) {
                return;
            }
            WavesWaypoints.show(collectPoints());
        } catch (Throwable t) {
            waypointsBroken = true;
            System.out.println("[Waves] метки JourneyMap недоступны: " + t);
        }
    }

    /**
     * One marker per spawn of the selected wave, named after the wave and template; empty when no
     * wave is selected.
     */
    private List<WavesWaypoints.Point> collectPoints() {
        List<WavesWaypoints.Point> points = new ArrayList<WavesWaypoints.Point>();
        ClientWave wave = editedWave();
        if (wave == null) {
            return points;
        }
        for (ClientSpawn spawn : wave.spawns) {
            points.add(new WavesWaypoints.Point(wave.name + ": " + spawn.template,
                spawn.x, spawn.y, spawn.z, false));
        }
        return points;
    }

    /**
     * Pulls the active tab's fields before sending, so text typed but not yet committed by a
     * button is included.
     */
    @Override
    public void save() {
        pullFields();
        sendSave();
    }
}
