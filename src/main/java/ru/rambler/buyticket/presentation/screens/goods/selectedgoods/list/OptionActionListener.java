package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

/**
 * Option rows report a tap with the option code, the code of its group and the row type.
 */
public interface OptionActionListener {

    void addOption(String optionCode, String optionGroupCode, int optionType);

    void removeOption(String optionCode, String optionGroupCode, int optionType);
}
