package me.weyye.hipermission;

/**
 * Stand-in for the permission prompt library's item: one permission with its label and icon.
 */
public class PermissionItem {

    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
    }
}
