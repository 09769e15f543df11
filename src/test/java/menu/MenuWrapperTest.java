/*
 * Checks how MenuWrapper caches the wrappers it makes for menu items and submenus, and how its
 * remove and clear calls drop them. Items from a real MenuBuilder and proxy-made submenus are
 * wrapped, and asking again returns the cached wrapper. Objects of the plain MenuItem and SubMenu
 * interfaces come back unwrapped. Removing by group or by id drops only the matching item
 * wrappers, while clearCaches drops every wrapper.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.internal.view.SupportSubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MenuWrapperTest {

    /** An object of that interface whose only working methods are equals and hashCode. */
    private static <T> T bare(Class<T> type) {
        // hashCode and equals follow the proxy's identity, so it behaves as an ordinary object
        // when compared or hashed; every other method returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : method.getName().equals("equals") ? proxy == args[0] : null));
    }

    @Test
    public void wrapsOnceAndDropsCachedWrappers() {
        Context context = RuntimeEnvironment.getApplication();
        // The empty body makes an anonymous subclass, which is enough to reach the wrapper's
        // caching methods.
        MenuWrapper wrapper = new MenuWrapper(context) {};
        MenuBuilder menu = new MenuBuilder(context);
        // Groups are chosen so that a, b and d share group 1 and c alone is in group 2 with id 12,
        // which the removals below rely on.
        MenuItem a = menu.add(1, 10, 0, "a");
        MenuItem b = menu.add(1, 11, 0, "b");
        MenuItem c = menu.add(2, 12, 0, "c");
        MenuItem d = menu.add(1, 13, 0, "d");
        SupportSubMenu sub = bare(SupportSubMenu.class);
        MenuItem plainItem = bare(MenuItem.class);
        SubMenu plainSub = bare(SubMenu.class);

        MenuItem wa = wrapper.getMenuItemWrapper(a);
        MenuItem wb = wrapper.getMenuItemWrapper(b);
        MenuItem wc = wrapper.getMenuItemWrapper(c);
        MenuItem wd = wrapper.getMenuItemWrapper(d);
        SubMenu ws = wrapper.getSubMenuWrapper(sub);
        assertNotSame(a, wa);
        assertEquals("a", wa.getTitle().toString());
        assertSame(wa, wrapper.getMenuItemWrapper(a));
        assertNotSame(sub, ws);
        assertSame(ws, wrapper.getSubMenuWrapper(sub));
        // Items and submenus that lack the support interfaces are passed through as they are, with
        // nothing wrapped.
        assertSame(plainItem, wrapper.getMenuItemWrapper(plainItem));
        assertSame(plainSub, wrapper.getSubMenuWrapper(plainSub));

        // Only the wrappers of a, b and d are dropped, so those three get new wrappers while c's
        // wrapper and the submenu wrapper stay cached.
        wrapper.removeItemsByGroup(1);
        assertSame(wc, wrapper.getMenuItemWrapper(c));
        assertNotSame(wa, wrapper.getMenuItemWrapper(a));
        assertNotSame(wb, wrapper.getMenuItemWrapper(b));
        assertNotSame(wd, wrapper.getMenuItemWrapper(d));
        assertSame(ws, wrapper.getSubMenuWrapper(sub));

        // Id 12 is c's, so only c's cached wrapper goes.
        wrapper.removeItemById(12);
        assertNotSame(wc, wrapper.getMenuItemWrapper(c));

        MenuItem wa2 = wrapper.getMenuItemWrapper(a);
        // Both the item cache and the submenu cache are emptied.
        wrapper.clearCaches();
        assertNotSame(wa2, wrapper.getMenuItemWrapper(a));
        assertNotSame(ws, wrapper.getSubMenuWrapper(sub));
    }
}
