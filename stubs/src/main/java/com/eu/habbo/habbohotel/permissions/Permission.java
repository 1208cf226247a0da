// Stand-in for the emulator's permission keys.
package com.eu.habbo.habbohotel.permissions;

public class Permission {
    public static final String ACC_ANYROOMOWNER = "acc_anyroomowner";
}
