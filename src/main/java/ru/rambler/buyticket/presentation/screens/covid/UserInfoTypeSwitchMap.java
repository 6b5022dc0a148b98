/*
 * Holds a lookup table from UserInfoType constants to small case numbers, filled once when the
 * class loads, so a switch can branch on the array value instead of the ordinal.
 */
package ru.rambler.buyticket.presentation.screens.covid;

// Maps UserInfoType ordinals to switch case indexes
public final class UserInfoTypeSwitchMap {
    /**
     * Sized to the number of constants; any constant not assigned below keeps 0, which matches
     * none of the cases 1 to 5.
     */
    public static final int[] $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType = new int[UserInfoType.values().length];

    static {
        $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType[UserInfoType.FIO.ordinal()] = 1;
        $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType[UserInfoType.FIRST_NAME.ordinal()] = 2;
        $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType[UserInfoType.LAST_NAME.ordinal()] = 3;
        $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType[UserInfoType.PATRONYMIC_NAME.ordinal()] = 4;
        $SwitchMap$ru$rambler$buyticket$presentation$screens$covid$UserInfoType[UserInfoType.BIRTHDAY.ordinal()] = 5;
    }
}
