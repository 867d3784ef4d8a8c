package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for Event.
 */
public interface EventRealmProxyInterface {
    String realmGet$category();
    String realmGet$categoryTitle();
    String realmGet$date();
    String realmGet$description();
    String realmGet$id();
    String realmGet$isSurvey();
    String realmGet$media();
    String realmGet$surveyUrl();
    String realmGet$title();
    void realmSet$category(String category);
    void realmSet$categoryTitle(String categoryTitle);
    void realmSet$date(String date);
    void realmSet$description(String description);
    void realmSet$id(String id);
    void realmSet$isSurvey(String isSurvey);
    void realmSet$media(String media);
    void realmSet$surveyUrl(String surveyUrl);
    void realmSet$title(String title);
}
