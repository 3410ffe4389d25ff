/*
 * Checks, under Robolectric, that the constant tables in this package agree with the packaged
 * resource table. Each test passes one class to assertEachLoads, which reads its public fields by
 * reflection, compares the type and entry names reported for each ID with the field, then loads
 * the resource through a type-specific lookup. The tests share the application context and its
 * Resources and need no particular order.
 */
package b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.VectorDrawable;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.IntFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Looks up every constant of Drawables, Layouts and Strings in the packaged resource table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Checks that each constant of the class names a resource of the given type and its own name,
     * and that the given lookup loads it.
     */
    private void assertEachLoads(Class<?> table, String type, IntFunction<Object> load) throws IllegalAccessException {
        for (Field field : table.getFields()) {
            // The fields are static, so getInt takes null as the instance, and the field name
            // passed as each assertion message below shows which constant failed.
            int id = field.getInt(null);
            assertEquals(field.getName(), type, resources.getResourceTypeName(id));
            // An entry name that differs from the field name means the ID points at another
            // resource, as happens when a value is shifted by one.
            assertEquals(field.getName(), field.getName(), resources.getResourceEntryName(id));
            assertNotNull(field.getName(), load.apply(id));
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        assertEachLoads(Drawables.class, "drawable", id -> resources.getDrawable(id, context.getTheme()));
        assertTrue(resources.getDrawable(Drawables.abc_ic_clear_material, context.getTheme()) instanceof VectorDrawable);
    }

    @Test
    public void everyLayoutLoads() throws Exception {
        assertEachLoads(Layouts.class, "layout", resources::getLayout);
        assertNotNull(LayoutInflater.from(context).inflate(Layouts.custom_dialog, null));
    }

    @Test
    public void everyStringFollowsTheLocale() throws Exception {
        assertEachLoads(Strings.class, "string", resources::getString);
        assertEquals("Search…", resources.getString(Strings.abc_search_hint));
        assertEquals("Share with Mail", resources.getString(Strings.abc_shareactionprovider_share_with_application, "Mail"));
        // Copying the configuration leaves the shared resources on their default locale for the
        // English checks above.
        Configuration french = new Configuration(resources.getConfiguration());
        french.setLocale(Locale.FRENCH);
        assertEquals("Rechercher…", context.createConfigurationContext(french).getString(Strings.abc_search_hint));
    }

    @Test
    public void anIdInAGapOfTheNumberingIsNotFound() {
        // 2131099742 + 1 = 2131099743 is entry 0x005F, inside the gap before 2131099791, so no
        // drawable exists there.
        assertThrows(Resources.NotFoundException.class,
                () -> resources.getDrawable(Drawables.btn_radio_on_to_off_mtrl_animation + 1, context.getTheme()));
    }
}
