/*
 * Room table row whose primary key itemId identifies one followed item.
 */
package rs.rts.data.db.wantToFollow

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WantToFollow(
    @PrimaryKey val itemId: Long
)
