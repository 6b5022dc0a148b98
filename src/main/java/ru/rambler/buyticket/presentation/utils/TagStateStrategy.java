package ru.rambler.buyticket.presentation.utils;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * Keeps only the last command of each tag, so paired commands (show/hide) sharing a tag replace
 * each other.
 */
public class TagStateStrategy extends AddToEndSingleTagStrategy {
}
