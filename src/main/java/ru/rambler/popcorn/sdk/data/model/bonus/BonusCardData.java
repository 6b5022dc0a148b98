package ru.rambler.popcorn.sdk.data.model.bonus;

/**
 * One page of the bonus-card onboarding: title, description (may be empty) and picture.
 */
public final class BonusCardData {

    private final String title;
    private final String description;
    private final int imageResId;

    public BonusCardData(String title, String description, int imageResId) {
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getImageResId() {
        return imageResId;
    }
}
