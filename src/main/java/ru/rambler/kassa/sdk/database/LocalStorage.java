/*
 * Moves city records and one user record between SQLite tables and in-memory fields. loadCache
 * reads every valid city row and the first user row. saveCache inserts the cached values back as
 * new rows and then clears both fields, and it relies on loadCache having filled cachedCities
 * because writeCities iterates that list directly. Read failures are printed and turned into an
 * empty city list or a null user instead of being thrown.
 */
package ru.rambler.kassa.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;

public class LocalStorage
{
  /**
   * Supplied by the caller; this class neither opens nor closes it.
   */
  private final SQLiteDatabase database;
  private List<City> cachedCities;
  private RamblerUser cachedUser;
  
  public LocalStorage(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  protected void loadCache()
  {
    this.cachedCities = readCities();
    this.cachedUser = readUser();
  }
  
  protected void saveCache()
  {
    writeCities(this.cachedCities);
    // Fields are cleared after writing, so cached data lives only between a loadCache and the
    // following saveCache.
    this.cachedCities = null;
    
    writeUser(this.cachedUser);
    this.cachedUser = null;
  }
  
  private List<City> readCities()
  {
    Cursor cursor = null;
    try
    {
      List<City> cities = new ArrayList();
      cursor = this.database.rawQuery("SELECT * FROM cities", new String[0]);
      while (cursor.moveToNext())
      {
        // Column indexes are looked up for each row; getColumnIndex returns -1 for a column that
        // the table lacks.
        int id = cursor.getColumnIndex("id");
        int name = cursor.getColumnIndex("name");
        int current = cursor.getColumnIndex("current");
        int timestamp = cursor.getColumnIndex("timestamp");
        int type = cursor.getColumnIndex("type");
        int latitude = cursor.getColumnIndex("latitude");
        int longitude = cursor.getColumnIndex("longitude");
        // A row is skipped when any of the seven columns is missing or holds NULL, and the loop
        // goes on to the next row.
        boolean columnsError = ((id == -1) || (cursor.isNull(id))) ||
            ((name == -1) || (cursor.isNull(name))) ||
            ((current == -1) || (cursor.isNull(current))) ||
            ((timestamp == -1) || (cursor.isNull(timestamp))) ||
            ((type == -1) || (cursor.isNull(type))) ||
            ((latitude == -1) || (cursor.isNull(latitude))) ||
            ((longitude == -1) || (cursor.isNull(longitude)));
        if (columnsError) {
          continue;
        }
        int cityId = cursor.getInt(id);
        // the stored type is only read for cities without an id
        int cityType = cityId == 0 ? cursor.getInt(type) : 0;
        // current is read back as an integer where 1 means true, matching how a Boolean put into
        // ContentValues is stored.
        City city = new City.Builder()
            .withId(cityId)
            .withName(cursor.getString(name))
            .withCurrent(cursor.getInt(current) == 1)
            .withTimestamp(cursor.getLong(timestamp))
            .withType(cityType)
            .withLatitude(cursor.getDouble(latitude))
            .withLongitude(cursor.getDouble(longitude))
            .build();
        cities.add(city);
      }
      return cities;
    }
    catch (Exception ex)
    {
      // Any exception throws away the rows read so far, and the method returns an immutable empty
      // list; the finally block closes the cursor in both cases.
      ex.printStackTrace();
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return Collections.emptyList();
  }
  
  private void writeCities(List<City> cities)
  {
    // Each city becomes a new row through insert, and existing rows are not removed first.
    for (City city : cities)
    {
      ContentValues values = new ContentValues();
      values.put("id", Integer.valueOf(city.getId()));
      values.put("name", city.getName());
      values.put("current", Boolean.valueOf(city.isCurrent()));
      values.put("timestamp", Long.valueOf(city.getTimestamp()));
      values.put("type", Integer.valueOf(city.getType()));
      values.put("latitude", Double.valueOf(city.getLatitude()));
      values.put("longitude", Double.valueOf(city.getLongitude()));
      this.database.insert("cities", null, values);
    }
  }
  
  private RamblerUser readUser()
  {
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery("SELECT * FROM users", new String[0]);
      // Only the first user row is read, and an empty table yields null.
      if (cursor.moveToNext())
      {
        int email = cursor.getColumnIndex("email");
        int rsid = cursor.getColumnIndex("rsid");
        int name = cursor.getColumnIndex("name");
        int lastName = cursor.getColumnIndex("lastName");
        int displayName = cursor.getColumnIndex("displayName");
        int phone = cursor.getColumnIndex("phone");
        int avatar = cursor.getColumnIndex("avatar");
        // columnsError is true when all seven columns exist, and only then is a user built; NULL
        // values are not rejected here, unlike in readCities.
        boolean columnsError = (email != -1)
            && (rsid != -1)
            && (name != -1)
            && (lastName != -1)
            && (displayName != -1)
            && (phone != -1)
            && (avatar != -1);
        if (columnsError)
        {
          RamblerUser rUser = new RamblerUser.Builder()
              .withEmail(cursor.getString(email))
              .withRsid(cursor.getString(rsid))
              .withName(cursor.getString(name))
              .withLastName(cursor.getString(lastName))
              .withDisplayName(cursor.getString(displayName))
              .withPhone(cursor.getString(phone))
              .withAvatar(cursor.getString(avatar))
              .build();
          return rUser;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }
  
  /**
   * A null user writes nothing; otherwise one row is inserted next to any rows already in the
   * table.
   */
  private void writeUser(RamblerUser ramblerUser)
  {
    if (ramblerUser != null)
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("email", ramblerUser.getEmail());
      localContentValues.put("rsid", ramblerUser.getRsid());
      localContentValues.put("name", ramblerUser.getName());
      localContentValues.put("lastName", ramblerUser.getLastName());
      localContentValues.put("displayName", ramblerUser.getDisplayName());
      localContentValues.put("phone", ramblerUser.getPhone());
      localContentValues.put("avatar", ramblerUser.getAvatar());
      this.database.insert("users", null, localContentValues);
    }
  }
}
