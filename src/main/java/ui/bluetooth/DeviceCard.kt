/*
 * Draws one row for a Bluetooth device: a tinted icon tile chosen from the device type, then the
 * name and a detail line with an optional paired badge, then a status pill. The isConnected flag
 * changes the colours, alpha values and pill label between a linked look and a connect look. All
 * text comes from the BtDeviceInfo argument.
 */
package ui.bluetooth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

/**
 * Connection state is passed apart from the device, so the same BtDeviceInfo can be drawn as
 * either linked or not linked.
 */
@Composable
fun ColumnScope.DeviceCard(isConnected: Boolean, device: BtDeviceInfo) {
    // The 16dp padding surrounds the whole card, and the 14dp spacing separates the tile, the text
    // column and the pill.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tile is a 44dp rounded square. When connected, its fill uses alpha 0.2 instead of
        // 0.1 and its border uses alpha 0.4 instead of 0.15, so the connected device stands out.
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(
                    color = AppColors.primaryBlue.copy(alpha = if (isConnected) 0.2f else 0.1f),
                    shape = RoundedCornerShape(12.dp),
                )
                .border(
                    1.dp,
                    if (isConnected) {
                        AppColors.accentBlue.copy(alpha = 0.4f)
                    } else {
                        AppColors.accentBlue.copy(alpha = 0.15f)
                    },
                    RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The type is matched exactly and is case-sensitive, so "Audio" gives headphones,
            // while "audio" or "Unknown" falls back to the generic Bluetooth icon.
            val icon = when (device.type) {
                "Phone" -> Icons.Default.PhoneAndroid
                "Computer" -> Icons.Default.Computer
                "Audio" -> Icons.Default.Headphones
                else -> Icons.Default.Bluetooth
            }
            // The icon tint is accentBlue for a connected device and lightRed otherwise.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = if (isConnected) AppColors.accentBlue else AppColors.lightRed,
            )
        }

        // weight(1f) gives this column the width left over after the tile and the pill. A long
        // name is then cut short instead of pushing the pill off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = device.name,
                color = AppColors.slate,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The PAIRED badge appears only for bonded devices. Without it, the detail line
                // starts at the column's left edge.
                if (device.isBonded) {
                    // Clip comes first so the fill gets rounded corners. Padding comes after the
                    // background so the fill extends around the text.
                    var boxModifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppColors.primaryBlue.copy(alpha = 0.15f))
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
                        Text(
                            text = "PAIRED",
                            color = AppColors.accentBlue,
                            fontSize = 8.sp,
                            fontFamily = FontFamilies.secondary,
                            letterSpacing = 1.sp,
                        )
                    }
                }
                // Type and address are joined with a bullet, so "Audio" and "AA:BB:CC:DD:EE:FF"
                // show as "Audio • AA:BB:CC:DD:EE:FF". The line is kept to one line, ending in an
                // ellipsis if it is too long.
                Text(
                    text = "${device.type} • ${device.address}",
                    color = AppColors.orange,
                    fontSize = 11.sp,
                    fontFamily = FontFamilies.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // When connected, the pill has a translucent primaryBlue fill with an accentBlue border.
        // Otherwise it has a solid green fill with the standard border colour.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(
                    color = if (isConnected) AppColors.primaryBlue.copy(alpha = 0.2f) else AppColors.green,
                )
                .border(
                    1.dp,
                    if (isConnected) AppColors.accentBlue.copy(alpha = 0.5f) else AppColors.border,
                    RoundedCornerShape(20.dp),
                )
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The label reads LINKED or CONNECT. This pill has no click handler of its own.
            Text(
                text = if (isConnected) "LINKED" else "CONNECT",
                color = if (isConnected) AppColors.accentBlue else AppColors.lightRed,
                fontSize = 10.sp,
                fontFamily = FontFamilies.secondary,
                letterSpacing = 1.sp,
            )
        }
    }
}
