package noppes.npcs.gui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.launchwrapper.LaunchRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The toolkit's rules, on a screen built from it as the mod's screens are. */
@RunWith(LaunchRunner.class)
public class GuiToolkitTest {

    static final List<String> events = new ArrayList<String>();

    public static class Screen extends GuiNPCInterface implements GuiTextfieldActionListener, GuiCustomScrollActionListener {
        final GuiCustomScroll scroll = new GuiCustomScroll(this, 0, true);

        @Override
        public void func_73866_w_() {
            super.func_73866_w_();
            GuiNpcTextField field = new GuiNpcTextField(0, this, field_73886_k, guiLeft, guiTop, 50, 20, "5");
            field.numbersOnly = true;
            field.setMinMaxDefault(1, 10, 5);
            addTextField(field);
            addButton(new GuiNpcButton(1, guiLeft, guiTop + 30, 50, 20, new String[]{"a", "b", "c"}, 2));
            scroll.setUnsortedList(new ArrayList<String>(Arrays.asList("x", "y", "z")));
            scroll.guiLeft = guiLeft + 80;
            scroll.guiTop = guiTop;
            addScroll(scroll, field_73882_e);
        }

        @Override
        protected void func_73875_a(GuiButton b) {
            events.add("button " + getButton(b.field_73741_f).getValue());
        }

        public void unFocused(GuiNpcTextField field) {
            events.add("unFocused " + field.func_73781_b());
        }

        public void customScrollClicked(int x, int y, int button, GuiCustomScroll s) {
            events.add("scroll " + s.getSelectedList().size());
        }

        @Override
        public void save() {
            events.add("save");
        }
    }

    private final Minecraft mc = Minecraft.func_71410_x();
    private Screen s;

    @Before
    public void open() {
        events.clear();
        s = new Screen();
        mc.func_71373_a(s);
    }

    private String typeAndLeave(String text) {
        s.hostMouseClicked(s.guiLeft + 45, s.guiTop + 10, 0);
        for (int i = 0; i < 3; i++) s.hostKeyTyped('\b', 14);
        for (char c : text.toCharArray()) s.hostKeyTyped(c, 0);
        s.hostMouseClicked(s.guiLeft + 60, s.guiTop + 90, 0);
        return s.getTextField(0).func_73781_b();
    }

    @Test
    public void aNumberFieldOutOfItsRangeOrWithoutANumberTakesItsDefault() {
        assertEquals("7", typeAndLeave("x7"));      // a letter is not typed
        assertEquals("5", typeAndLeave("42"));
        assertEquals("5", typeAndLeave("-"));
        assertEquals(Arrays.asList("unFocused 7", "unFocused 5", "unFocused 5"), events);
    }

    @Test
    public void aClickTogglesARowInTheMultipleSelection() {
        for (int row : new int[]{0, 2, 0}) s.hostMouseClicked(s.guiLeft + 90, s.guiTop + 4 + row * 14 + 7, 0);
        assertEquals(Arrays.asList("scroll 1", "scroll 2", "scroll 1"), events);
        assertEquals(Arrays.asList("z"), new ArrayList<String>(s.scroll.getSelectedList()));
    }

    @Test
    public void theOptionButtonStepsBeforeTheScreenSeesTheClick() {
        s.hostMouseClicked(s.guiLeft + 5, s.guiTop + 35, 0);
        s.hostMouseClicked(s.guiLeft + 5, s.guiTop + 35, 0);
        assertEquals(Arrays.asList("button 0", "button 1"), events);
        assertEquals("b", s.getButton(1).field_73744_e);
    }

    @Test
    public void escClosesOnlyWithCloseOnEscAndASubGuiReturnsToItsParent() {
        s.hostKeyTyped('\u001b', 1);
        assertSame(s, mc.field_71462_r);
        s.closeOnEsc = true;
        SubGuiInterface sub = new SubGuiInterface();
        sub.closeOnEsc = true;
        mc.func_71373_a(sub);
        sub.hostKeyTyped('\u001b', 1);
        assertSame(s, mc.field_71462_r);
        s.hostKeyTyped('\u001b', 1);
        assertNull(mc.field_71462_r);
        assertEquals(Arrays.asList("save"), events);
    }
}
