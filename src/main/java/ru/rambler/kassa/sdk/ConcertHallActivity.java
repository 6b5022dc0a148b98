package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a concert hall; CommonUtils opens it for items of that kind.
 */
public class ConcertHallActivity extends BaseActivity {
}
