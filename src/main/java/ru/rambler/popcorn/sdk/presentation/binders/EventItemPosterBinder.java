/*
 * Fills a full-size movie card from an Event2: poster, title, rating, trailer button, genre and
 * year/age line, premiere marker or start date, and a verdict. bind must run first. It looks up
 * the views through ButterKnife, registers the binder with the AppComponent, and stores the click
 * listener and the premiere mode that bindMovie later reads. bindMovie then pushes each part of
 * the event into its view and skips the optional views the layout lacks. getReferenceDate is the
 * hook subclasses override to choose which date the start-date text shows.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public class EventItemPosterBinder extends BaseEventItemPosterBinder implements AppComponent.CardScheduleListener {

    /**
     * Day without a leading zero plus the full month name in the Russian locale, so 5 March prints
     * with day "5". Joda formatters are immutable, so one static instance serves every binder.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMMM").withLocale(new Locale("RU"));
    private final Context context;

    /**
     * Picks the mode for updatePremiereButton. True shows or hides the premiere button, and false
     * writes the reference date into premiereTextView.
     */
    private boolean isPremiere;

    /**
     * These redeclare the base class fields of the same names. This class's methods read these
     * copies, which EventItemPosterBinder_ViewBinding fills after the base binding has filled the
     * inherited ones.
     */
    @BindView(R.id.text_movie_title) TextView movieTitleTextView;
    @BindView(R.id.trailer_button) View trailerView;
    @BindView(R.id.image_poster) ImageView imagePoster;
    @BindView(R.id.text_genre) TextView textViewGenre;
    @BindView(R.id.text_age) TextView textViewYearAndAge;
    @BindView(R.id.button_premiere) View premiereButton;
    @BindView(R.id.text_view_premiere) TextView premiereTextView;
    @BindView(R.id.rating) TextView afishaRating;

    @BindView(R.id.verdict) TextView verdict;

    private final ImageLoader imageLoader;
    private final TrailerController trailerBinder;
    private final RatingTextBinder ratingBinder;
    private final AppComponent bindingRegistry;

    public EventItemPosterBinder(Context context, ImageLoader imageLoader, RatingTextBinder ratingBinder, TrailerController trailerBinder, AppComponent bindingRegistry) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.ratingBinder = ratingBinder;
        this.trailerBinder = trailerBinder;
        this.bindingRegistry = bindingRegistry;
    }

    /**
     * Uses premiere mode, the same as passing true.
     */
    public void bind(View view, EventClickListener presenter){
        bind(view, presenter, true);
    }

    /**
     * Views must be bound before bindMovie or applyTheme touch them. The premiere mode stays fixed
     * until the next bind call.
     */
    public void bind(View view, EventClickListener presenter, boolean isPremiere) {
        ButterKnife.bind(this, view);
        bindingRegistry.addListener(this, view);
        this.presenter = presenter;
        this.isPremiere = isPremiere;
    }

    /**
     * The event is stored first because onMovieClicked and getReferenceDate read the field.
     * Rebinding with another event overwrites every view touched here, and an empty new verdict
     * hides the verdict view again.
     */
    public void bindMovie(Event2 movie){
        this.movie = movie;
        trailerBinder.bind(movie, trailerView);
        imageLoader.loadResized(movie.getPosterUrl(), imagePoster, R.drawable.placeholder,
                imagePoster.getResources().getDimensionPixelSize(R.dimen.poster_width),
                imagePoster.getResources().getDimensionPixelSize(R.dimen.poster_height));
        // text_age is optional in the layout, so the year/age line is built only when the view
        // exists.
        if(textViewYearAndAge != null) {
            updateYearAndAge();
        }
        // Must run after updateYearAndAge, because whether the genre text ends with a separator
        // depends on the year/age text just written.
        updateGenres();
        updatePremiereButton();

        ratingBinder.bindRating(movie.getRating(), afishaRating);

        movieTitleTextView.setText(movie.getTitle());

        // The verdict depends on the host application package. The positive verdict is used for
        // any package other than the two checked in isNotKassaApp, and the negative one for those
        // two.
        final String verdictText = isNotKassaApp(verdict.getContext())
                ? movie.getPositiveVerdict()
                : movie.getNegativeVerdict();

        setVerdict(verdictText);
    }

    private void setVerdict(final String verdictText){
        if(TextUtils.isEmpty(verdictText)){
            verdict.setVisibility(View.GONE);
        } else {
            verdict.setText(verdictText);
            verdict.setVisibility(View.VISIBLE);
        }
    }

    private void updatePremiereButton(){
        // The local isPremiere shadows the field. The field picks the mode, and the local tells
        // whether this event's status is PREMIERE. In premiere mode the button shows only for
        // PREMIERE status. Each branch also needs its own view, which the layout may lack, and
        // then nothing happens.
        if(premiereButton != null && isPremiere){
            final boolean isPremiere = movie.getMovieTimeStatus() == MovieTimeStatus.PREMIERE;
            premiereButton.setVisibility(isPremiere ? View.VISIBLE : View.GONE);
        } else if (premiereTextView != null && !isPremiere) {
            // Formats getReferenceDate into the movie_start_date string. For example, a date of 5
            // March passes "5" followed by the month name as the argument.
            final String date = dateFormatter.print(getReferenceDate());
            premiereTextView.setText(context.getString(R.string.movie_start_date, date));
        }
    }

    /**
     * The year is left out when it is 0 or the current year. 2019 with "16+" gives "2019, 16+";
     * the current year with "16+" gives "16+". When both are empty, the view is cleared.
     */
    private void updateYearAndAge(){
        final StringBuilder yearAndAge = new StringBuilder();
        int year = movie.getYear();
        if (year != 0 && year != DateTime.now().getYear()) {
            yearAndAge.append(year);
        }

        String age = movie.getAgeRating();

        if (age != null) {
            if (yearAndAge.length() != 0) {
                yearAndAge.append(", ");
            }
            yearAndAge.append(age);
        }
        if (yearAndAge.length() > 0) {
            textViewYearAndAge.setText(yearAndAge);
        } else {
            textViewYearAndAge.setText("");
        }
    }

    private void updateGenres(){
        // Empty text left by updateYearAndAge counts as no year/age, so no trailing separator is
        // added.
        final boolean hasYearAndAge = textViewYearAndAge != null && !TextUtils.isEmpty(textViewYearAndAge.getText());
        textViewGenre.setText(
                joinGenres(movie.getGenreList(), hasYearAndAge));
    }

    // A trailing separator is added when the year/age text follows the genres
    private String joinGenres(String[] genres, boolean hasYearAndAge) {
        // ["Drama", "Comedy"] gives "Drama, Comedy", or "Drama, Comedy, " with hasYearAndAge. Null
        // or empty genres give "" even when a year/age line follows.
        if (genres == null || genres.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < genres.length; i++) {
                builder.append(genres[i]);
                if (i + 1 != genres.length) {
                    builder.append(", ");
                } else if (hasYearAndAge) {
                    builder.append(", ");
                }
            }
            return builder.toString();
        }
    }

    /**
     * Returns the start date by default, and ReleaseDatePosterBinder returns the premiere date
     * instead. Only the non-premiere mode reads it.
     */
    protected DateTime getReferenceDate(){
        return movie.getStartDate();
    }

    /**
     * Recolours only the title and genre text, and the scheme argument is not read.
     */
    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra scheme) {
        movieTitleTextView.setTextColor(themeColors.getTitleColor());
        textViewGenre.setTextColor(themeColors.getGenreColor());
    }

    /**
     * True for any application package other than the two fixed names compared here.
     */
    private boolean isNotKassaApp(Context context) {
        final String appPackage = getPackageName2(context);
        return !TextUtils.equals("ru.rambler.kassa", appPackage)
                && !TextUtils.equals("ru.rambler.kassa.dev", appPackage);
    }

    private static String getPackageName2(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
