package ru.melrano.mobile.clickstream.db.processor.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.SortedMap

@Entity(tableName = "sba_meta")
data class SberbankAnalyticsMetaDBEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val ownId: Int = 0,

    @ColumnInfo(name = "meta_map")
    var metaMap: SortedMap<String, String>? = null

) {

    // ownId is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SberbankAnalyticsMetaDBEntity

        if (metaMap != other.metaMap) return false

        return true
    }

    override fun hashCode(): Int {
        // A null map hashes to 0, which keeps this consistent with equals, where two null maps are
        // equal.
        return metaMap?.hashCode() ?: 0
    }
}
