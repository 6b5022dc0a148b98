/*
 * Wraps the balance as an int fixed at construction; getBalance returns it unchanged.
 */
package ru.rambler.popcorn.sdk.data.model.profile;

/**
 * The user's bonus balance.
 */
public class BalanceModel {

    private final int balance;

    public BalanceModel(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }
}
