/*
 * Maps support-library menu items and submenus to platform MenuItem and SubMenu wrappers. Each
 * wrapper is created once and the same instance is handed back on later lookups. Two
 * SimpleArrayMap caches, keyed by the support objects, hold the wrappers and are created lazily on
 * first use. They can be emptied wholesale, or the item cache can be pruned by item ID or group
 * ID, so entries for items gone from the wrapped menu do not linger.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

abstract class MenuWrapper {

    /**
     * Both caches stay null until the first support object of their kind is looked up, and every
     * other method checks for null before touching them. The remove methods prune only
     * menuItemCache; subMenuCache is emptied only by clearCaches.
     */
    private SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    private SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    /**
     * Passed to every wrapper this class creates.
     */
    final Context context;

    MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Objects that are not a SupportMenuItem, including null, come back unchanged. For a
     * SupportMenuItem the cached wrapper is returned, so two calls with the same item yield the
     * same MenuItemWrapperICS.
     */
    final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new SimpleArrayMap<>();
            }
            // The original item is the key, and on a miss the same variable is reused to hold the
            // new wrapper.
            menuItem = menuItemCache.get(menuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, menuItem);
            }
        }
        return menuItem;
    }

    final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new SimpleArrayMap<>();
            }
            SubMenu subMenuWrapper = subMenuCache.get(supportSubMenu);
            if (subMenuWrapper == null) {
                subMenuWrapper = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, subMenuWrapper);
            }
            return subMenuWrapper;
        }
        return subMenu;
    }

    /**
     * Keeps both maps allocated and removes only their entries, so later lookups rebuild wrappers
     * into the same maps.
     */
    final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    final void removeItemsByGroup(int groupId) {
        // We need to remove any items from our caches by group ID.
        if (menuItemCache == null) {
            // Early return if we don't have any cached menu items
            return;
        }

        // Example: keys in groups [1, 2, 1] with groupId 1. Index 0 is removed, the rest shift to
        // [2, 1] and i steps back so index 0 is checked again; then index 1 is removed and the
        // loop ends with size 1.
        for (int i = 0, size = menuItemCache.size(); i < size; i++) {
            MenuItem menuItem = menuItemCache.keyAt(i);
            if (menuItem.getGroupId() == groupId) {
                // If the current item's group ID matches, remove it from the cache
                menuItemCache.removeAt(i);
                // Decrease our pointer and size by 1
                i--;
                size--;
            }
        }
    }

    /**
     * Stops at the first matching key, so at most one cached wrapper is dropped even when several
     * items share the ID.
     */
    final void removeItemById(int itemId) {
        // We need to iterate through our cache, removing any items with the matching ID
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0, size = menuItemCache.size(); i < size; i++) {
            MenuItem menuItem = menuItemCache.keyAt(i);
            if (menuItem.getItemId() == itemId) {
                menuItemCache.removeAt(i);
                return;
            }
        }
    }
}
