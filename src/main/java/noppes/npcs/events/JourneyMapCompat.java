package noppes.npcs.events;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Подсчёт пикселей правой экранной области, занятых миникартой JourneyMap.
 * Используется QuestTrackerOverlay, чтобы сдвинуть список квестов влево.
 *
 * Доступ к JourneyMap идёт через рефлексию, лениво при первом вызове.
 *
 * Учитываются параметры miniMapProperties:
 *  - shape — базовый размер (Large*=512, SmallCircle=256, иначе 128)
 *  - textureSmall — множитель 0.75, если включён
 *  - guiScaleFactor (передаётся извне) — размер делится на него
 */
final class JourneyMapCompat {
    private JourneyMapCompat() {}

    /**
     * init runs only once; after a failure available stays false and reflection is not retried.
     */
    private static boolean initialized = false;
    private static boolean available = false;

    private static Method getInstance;
    private static Field  miniMapPropertiesField;
    private static Field  enabledField;
    private static Field  positionField;
    private static Field  shapeField;
    private static Field  textureSmallField;

    private static void init() {
        // Set first so an exception below still counts as initialized and is not retried every
        // frame.
        initialized = true;
        // Без загруженного JourneyMap рефлексию не трогаем.
        if (!Loader.isModLoaded("journeymap")) return;

        try {
            Class<?> jm = Class.forName("net.techbrew.journeymap.JourneyMap");
            getInstance = jm.getMethod("getInstance");
            // The instance is fetched here only to find the properties class; each call later
            // fetches it again instead of caching it.
            Object instance = getInstance.invoke(null);

            miniMapPropertiesField = jm.getField("miniMapProperties");
            Object props = miniMapPropertiesField.get(instance);
            Class<?> propsClass = props.getClass();
            enabledField      = propsClass.getField("enabled");
            positionField     = propsClass.getField("position");
            shapeField        = propsClass.getField("shape");
            // Поле textureSmall может отсутствовать — тогда множитель 1.0.
            try { textureSmallField = propsClass.getField("textureSmall"); }
            catch (NoSuchFieldException ignored) {}
            available = true;
        } catch (Throwable t) {
            available = false;
        }
    }

    /**
     * Пиксели правой GUI-зоны, занятые миникартой JourneyMap.
     * @param guiScaleFactor значение {@code ScaledResolution.func_78325_e()};
     *                       исходный размер делится на него.
     * @return 0 если JM не загружен / миникарта выключена / не в правом верхнем
     *         углу / ошибка рефлексии
     */
    static int getReservedRightWidth(int guiScaleFactor) {
        if (!initialized) init();
        if (!available) return 0;
        try {
            Object props = miniMapPropertiesField.get(getInstance.invoke(null));
            // The properties are expected to hold AtomicBoolean and AtomicReference values; a
            // different type throws and ends up as 0 below.
            if (!((AtomicBoolean) enabledField.get(props)).get()) return 0;
            Object pos = ((AtomicReference<?>) positionField.get(props)).get();
            // Only the TopRight position overlaps the quest tracker; every other corner reserves
            // nothing.
            if (pos == null || !"TopRight".equals(pos.toString())) return 0;

            Object shapeObj = ((AtomicReference<?>) shapeField.get(props)).get();
            // A null shape counts as SmallSquare and therefore as 128.
            String shape = shapeObj == null ? "SmallSquare" : shapeObj.toString();
            int rawSize;
            if (shape.startsWith("Large")) rawSize = 512;
            else if ("SmallCircle".equals(shape)) rawSize = 256;
            else rawSize = 128;

            float factor = 1.0f;
            if (textureSmallField != null) {
                boolean textureSmall = ((AtomicBoolean) textureSmallField.get(props)).get();
                if (textureSmall) factor = 0.75f;
            }

            int rawWidth = Math.round(rawSize * factor);
            // E.g. SmallCircle with textureSmall at scale 2 gives round(256*0.75)=192, then 96 px.
            // The result is at least 1 even when tiny, and a scale of 0 is treated as 1.
            return Math.max(1, rawWidth / Math.max(1, guiScaleFactor));
        } catch (Throwable t) {
            return 0;
        }
    }
}
