/*
 * Draws a centred confirmation panel from one sprite atlas, with two buttons and two lines of
 * text, and turns a left click or Esc into a choice. The init override sets guiLeft and guiTop.
 * Each frame, the draw method rebuilds the button hit boxes from them and stores hover flags,
 * which the click handler then reads. A click on the left button sends the stored category and
 * quest to the server. The right button or Esc reopens the parent quest log.
 */
package noppes.npcs.gui.player;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.NoppesUtilPlayer;
import noppes.npcs.constants.EnumPlayerPacket;

import org.lwjgl.opengl.GL11;

/**
 * Confirmation modal shown over {@link GuiQuestLog} before a quest is deleted. Pressing "Yes"
 * sends {@link EnumPlayerPacket#QuestAbandon}. Pressing "No" — or the Esc key — returns the
 * player to the parent quest log.
 *
 * Panel and button sprites are packed into a single 512×512 texture (auction/confirmation.png).
 */
public class GuiQuestDeleteConfirm extends GuiScreen {

    private final ResourceLocation resource =
            new ResourceLocation("auction", "confirmation.png");

    // Sprite atlas size in pixels.
    private static final int ATLAS_SIZE = 512;

    /**
     * Holds {u, v, width, height} in atlas pixels; the width and height also size the on-screen
     * panel, so the panel is drawn 1:1 at 320×184.
     */
    private static final int[] WINDOW = { 0, 0, 320, 184 };
    // "Yes" button occupies the left slot at 80..144 along X; the "No" button sits at
    // 174..238 along X. Both buttons sit on the same y, in a row under the text.
    private static final int[] YES_DEFAULT = { 0,  184, 64, 32 };
    private static final int[] NO_DEFAULT  = { 64, 184, 64, 32 };

    private final GuiQuestLog parent;
    /**
     * Category and quest are sent as-is with the abandon packet; the constructor does not check
     * either for null.
     */
    private final String category;
    private final String quest;

    private int guiLeft;
    private int guiTop;

    /**
     * Set only while drawing, so both stay false until the first frame and clicks before it do
     * nothing; they reflect the mouse position at the last frame.
     */
    private boolean yesHover;
    private boolean noHover;

    public GuiQuestLog getParentScreen() { return parent; }

    public GuiQuestDeleteConfirm(GuiQuestLog parent, String category, String quest) {
        this.parent = parent;
        this.category = category;
        this.quest = quest;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Centres the panel: on a 480×270 screen, guiLeft = (480 − 320) / 2 = 80 and guiTop = (270
        // − 184) / 2 = 43, with integer division dropping the odd pixel.
        this.guiLeft = (this.field_73880_f - WINDOW[2]) / 2;
        this.guiTop  = (this.field_73881_g - WINDOW[3]) / 2;
    }

    private void bindAtlas() {
        this.field_73882_e.field_71446_o.func_110577_a(this.resource);
    }

    /**
     * Turns an atlas rectangle into 0..1 texture coordinates and stretches it over the given
     * screen box; for YES_DEFAULT, u runs from 0 to 64/512 = 0.125 and v from 184/512 ≈ 0.359 to
     * 216/512 ≈ 0.422. Blending makes the sprite's alpha show through.
     */
    private void drawPartialTexturedRect(int x, int y, int width, int height, int[] rect) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        float u0 = rect[0] / (float) ATLAS_SIZE;
        float u1 = (rect[0] + rect[2]) / (float) ATLAS_SIZE;
        float v0 = rect[1] / (float) ATLAS_SIZE;
        float v1 = (rect[1] + rect[3]) / (float) ATLAS_SIZE;

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Corners go bottom-left, bottom-right, top-right, top-left, and the bottom edge takes v1,
        // so the sprite is not flipped vertically.
        tessellator.func_78374_a(x, y + height, this.field_73735_i, u0, v1);
        tessellator.func_78374_a(x + width, y + height, this.field_73735_i, u1, v1);
        tessellator.func_78374_a(x + width, y, this.field_73735_i, u1, v0);
        tessellator.func_78374_a(x, y, this.field_73735_i, u0, v0);
        tessellator.func_78381_a();
    }

    /**
     * Half-open test where the left and top edges count and the right and bottom do not: for a
     * button at x 80 with width 64, mouse x 143 hits and 144 misses.
     */
    private static boolean isOver(int mouseX, int mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Dims the world behind the dialog before the panel is drawn.
        this.func_73873_v_();

        // Resets the colour to opaque white so the atlas is not tinted by a colour left over from
        // earlier drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindAtlas();

        this.drawPartialTexturedRect(this.guiLeft, this.guiTop, WINDOW[2], WINDOW[3], WINDOW);

        // "Да" / "Нет" buttons; hover state is remembered for the click handler.
        int yesX = this.guiLeft + 80;
        int yesY = this.guiTop + 104;
        int noX  = this.guiLeft + 174;
        int noY  = this.guiTop + 104;

        // The hit boxes use the same positions and 64×32 size as the sprites drawn below, so a
        // click lands on what is seen.
        this.yesHover = isOver(mouseX, mouseY, yesX, yesY, 64, 32);
        this.noHover  = isOver(mouseX, mouseY, noX,  noY,  64, 32);

        this.drawPartialTexturedRect(yesX, yesY, 64, 32, YES_DEFAULT);
        this.drawPartialTexturedRect(noX,  noY,  64, 32, NO_DEFAULT);

        String yesLabel = "Да";
        String noLabel  = "Нет";
        // Labels are centred on the button, then shifted 12px left.
        this.field_73886_k.func_78261_a(yesLabel,
                yesX + 32 - this.field_73886_k.func_78256_a(yesLabel) / 2 - 12,
                yesY + 12, 0xFFFFFF);
        this.field_73886_k.func_78261_a(noLabel,
                noX + 32 - this.field_73886_k.func_78256_a(noLabel) / 2 - 12,
                noY + 12, 0xFFFFFF);

        // Title + subtitle (centered).
        String line1 = "§fВы уверены, что хотите удалить задание?";
        String line2 = "§cВнимание! §fДействие отменить будет невозможно!";
        // Centred on the panel's middle: x = guiLeft + 160 − textWidth / 2. The § prefixes are
        // Minecraft formatting codes, §f for white and §c for red.
        this.field_73886_k.func_78261_a(line1,
                this.guiLeft + WINDOW[2] / 2 - this.field_73886_k.func_78256_a(line1) / 2,
                this.guiTop + 60, 0xFFFFFF);
        this.field_73886_k.func_78261_a(line2,
                this.guiLeft + WINDOW[2] / 2 - this.field_73886_k.func_78256_a(line2) / 2,
                this.guiTop + 74, 0xFFFFFF);

        // The superclass pass runs last, so anything it draws sits over the panel.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int button) {
        // The superclass still sees every click first; only the left button (0) goes on to the
        // choice below.
        super.func_73864_a(mouseX, mouseY, button);
        if (button != 0) return;

        // This branch sends the abandon packet with this screen's category and quest and does not
        // switch screens itself.
        if (this.yesHover) {
            this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
            NoppesUtilPlayer.sendData(EnumPlayerPacket.QuestAbandon, this.category, this.quest);
        } else if (this.noHover) {
            this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
            // Reopens the same parent log instance that was passed to the constructor, not a new
            // one.
            this.field_73882_e.func_71373_a(this.parent);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Key code 1 is Esc; the superclass handler is not called, so every other key is ignored.
        if (keyCode == 1) {
            this.field_73882_e.func_71373_a(this.parent);
        }
    }

    /**
     * Returning false keeps the game running instead of pausing while the dialog is open.
     */
    @Override
    public boolean func_73868_f() { return false; }
}
