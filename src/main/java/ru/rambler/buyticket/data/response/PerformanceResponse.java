/*
 * Read-only record, held by PricingResponse as event: numeric id, type, titles, age bounds,
 * description, rating, image, start and end dates, city and country, genre, a link, and nested
 * objects typed CountryResponse and RegionResponse held under the names organizer and schedule.
 * Fields are only read here, so unset ones stay null or 0.
 */
package ru.rambler.buyticket.data.response;

public class PerformanceResponse {

    private int id;
    private String type;
    private String title;
    private String subtitle;
    /**
     * minAge is a string while maxAge beside it is an int, so comparing the two needs a parse that
     * throws NumberFormatException on non-numeric text.
     */
    private String minAge;
    private int maxAge;
    private String description;
    private int rating;
    private String imageUrl;
    /**
     * Dates stay raw strings; nothing here parses or formats them.
     */
    private String startDate;
    private String endDate;
    private String ageRestriction;
    private String city;
    private String country;
    private String genre;
    private String subgenre;
    private String url;
    private CountryResponse organizer;
    private RegionResponse schedule;
    private String shortDescription;
    private String note;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public String getDescription() {
        return description;
    }

    public int getRating() {
        return rating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAgeRestriction() {
        return ageRestriction;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getGenre() {
        return genre;
    }

    public String getSubgenre() {
        return subgenre;
    }

    public String getUrl() {
        return url;
    }

    public CountryResponse getOrganizer() {
        return organizer;
    }

    public RegionResponse getSchedule() {
        return schedule;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getNote() {
        return note;
    }
}
