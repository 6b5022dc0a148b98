/*
 * Converts between the client's public models and the internal request and response data. Email
 * credentials become Rambler or external login requests, a FullProfileData becomes a Profile, and
 * an account info result becomes an EmailAccountInfo. All methods are static and keep no state.
 * Date strings from profile info go through parseDate, which accepts either a timestamp in seconds
 * or a yyyy-MM-dd day.
 */
package ru.rambler.id.client.mapper;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import ru.rambler.id.client.model.external.ChampionatProfile;
import ru.rambler.id.client.model.external.EmailAccountInfo;
import ru.rambler.id.client.model.external.Profile;
import ru.rambler.id.client.model.external.credentials.EmailCredentials;
import ru.rambler.id.client.model.internal.request.ExternalEmailLoginData;
import ru.rambler.id.client.model.internal.request.RamblerEmailLoginData;
import ru.rambler.id.client.model.internal.response.result.GetEmailAccountInfoResult;
import ru.rambler.id.lib.data.ChampionatData;
import ru.rambler.id.lib.data.ChampionatDetailData;
import ru.rambler.id.lib.data.FullProfileData;

/**
 * Mapper between external model entities and internal request/result entities
 */
public final class AccountMapper {

  private static final String EMPTY = "";
  private AccountMapper() {}

  public static RamblerEmailLoginData toRamblerLoginData(final EmailCredentials credentials) {
    final RamblerEmailLoginData loginData = new RamblerEmailLoginData();
    loginData.email = credentials.getEmail();
    loginData.login = credentials.getLogin();
    return loginData;
  }

  public static ExternalEmailLoginData toExternalLoginData(final EmailCredentials credentials) {
    final ExternalEmailLoginData loginData = new ExternalEmailLoginData();
    // external addresses are sent with '#' in place of '@'
    loginData.email = credentials.getEmail().replace("@", "#");
    loginData.login = credentials.getLogin();
    return loginData;
  }

  public static Profile toExternalProfile(final FullProfileData full) {
    final Profile profile = new Profile();

    // Email is written up to four times, and each later source overwrites the earlier one:
    // full.email, details.email, the mailbox email, then info.email. The last one reached wins
    // even when it is null, so when info is present its email is the result.
    profile.setEmail(full.email);

    if (full.person != null) {
      profile.setMiddleName(full.person.middleName);
      if (full.person.birthday != null) {
        profile.setBirthDate(full.person.birthday.date);
      }
    }

    if (full.details != null) {

      profile.setCountry(full.details.country);

      if (full.details.domain != null) {
        profile.setEmailDomain(full.details.domain.name);
      }

      profile.setPhone(full.details.phone);
      profile.setEmail(full.details.email);

      if (full.details.mailbox != null) {
        profile.setEmail(full.details.mailbox.getEmail());
        profile.setLogin(full.details.mailbox.getLogin());
      }


      if (full.details.avatar != null && full.details.avatar.image != null) {
        profile.setAvatarUrl(full.details.avatar.image.url);
      }

      if (full.details.championat != null) {
        final ChampionatData championatData = full.details.championat;

        // A HashSet, so profiles that ChampionatProfile considers equal collapse into one; the set
        // is stored even when it is empty.
        final Set<ChampionatProfile> championatProfiles = new HashSet<>();
        for (final ChampionatDetailData detailData : championatData.getProfiles()) {
          championatProfiles.add(new ChampionatProfile(detailData.id, detailData.login,
              detailData.getUrl(), detailData.avatarUrl, detailData.type));
        }


        // Interests and roles are copied only when preferences exist; otherwise these setters are
        // not called.
        if (championatData.getPreferences() != null) {
          profile.setInterests(championatData.getPreferences().getInterests());
          profile.setRoles(championatData.getPreferences().getRoles());
        }

        profile.setChampionatProfiles(championatProfiles);
      }
    }

    if (full.info != null) {
      profile.setLastName(full.info.lastName);
      profile.setFirstName(full.info.firstName);
      profile.setEmail(full.info.email);
      profile.setRegistrationDate(parseDate(full.info.registrationDate));
    }
    return profile;
  }

  public static EmailAccountInfo toEmailAccountInfo(final GetEmailAccountInfoResult result) {

    final EmailAccountInfo.EmailAccountType accountType;
    // Matching is case-insensitive against each enum constant's toString; a null or unmatched type
    // falls back to NON_EMAIL.
    if (EmailAccountInfo.EmailAccountType.EXTERNAL.toString().equalsIgnoreCase(result.type)) {
      accountType = EmailAccountInfo.EmailAccountType.EXTERNAL;
    } else if (EmailAccountInfo.EmailAccountType.RAMBLER.toString().equalsIgnoreCase(result.type)) {
      accountType = EmailAccountInfo.EmailAccountType.RAMBLER;
    } else {
      accountType = EmailAccountInfo.EmailAccountType.NON_EMAIL;
    }

    final EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
    emailAccountInfo.setEmail(result.email);
    emailAccountInfo.setLogin(result.login);
    emailAccountInfo.setEmailDomain(result.domain);
    emailAccountInfo.setAccountType(accountType);

    return emailAccountInfo;
  }

  private static Date parseDate(final String input) {
    // Null or empty input yields null, so a missing registration date leaves the profile's date
    // null.
    if (TextUtils.isEmpty(input)) {
      return null;
    }

    // numeric values are Unix timestamps in seconds
    final Long timestamp = parseTimestamp(input);
    if (timestamp != null) {
      // Seconds are scaled to milliseconds; for example, 60 becomes a Date 60000 ms after the
      // epoch.
      return new Date(timestamp * 1000);
    } else {
      return parseDayDate(input);
    }
  }

  private static Long parseTimestamp(final String input) {
    Long timestamp = null;

    try {
      // Long.valueOf accepts an optional sign but no spaces or decimals; values outside the long
      // range also throw and fall through to day parsing.
      timestamp = Long.valueOf(input);
    } catch (final NumberFormatException e) {
      // not a numeric timestamp
    }
    return timestamp;
  }

  private static Date parseDayDate(final String input) {
    // A new formatter on each call means no SimpleDateFormat instance is shared. It uses the
    // default time zone, and parse needs only a leading match, so text after the day is ignored.
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    try {
      return format.parse(input);
    } catch (final ParseException e) {
      return null;
    }
  }
}
