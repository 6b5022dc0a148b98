package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a sports venue; CommonUtils opens it for items of that kind.
 */
public class SportComplexActivity extends BaseActivity {
}
