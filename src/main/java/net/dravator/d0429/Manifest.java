/*
 * Exposes one custom permission name as a public string constant.
 */
package net.dravator.d0429;

public final class Manifest {
    public static final class permission {
        public static final String d0429=
                                         "getui.permission.GetuiService.net.dravator.d0429";
    }
}
