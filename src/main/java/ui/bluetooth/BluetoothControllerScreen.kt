/*
 * Renders a Compose screen that checks whether Bluetooth is on, lists the devices already bonded
 * to the phone, and tracks which listed device has a live link. All screen state lives in
 * remembered Compose variables inside BluetoothControllerScreen. A BroadcastReceiver writes the
 * pairing and connected-device variables from system broadcasts, and two activity-result launchers
 * re-read the adapter after the user answers a permission or enable-Bluetooth request.
 * requestBluetoothPermissions picks which launcher to fire, getDeviceCategory turns a device's
 * class into a label, and DeviceCard draws one list entry using that label.
 */
package ui.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.BluetoothDisabled
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.ui.AppColors
import app.ui.FontFamilies
import app.ui.training.BackButton

/**
 * Shows the Bluetooth controller screen. onBack is handed to the header's back button.
 * onOpenController receives the current connectedDevice, and is only reachable while one is set.
 * The receiver is registered when the screen enters composition and unregistered when it leaves,
 * so state updates from broadcasts only arrive while the screen is shown.
 */
@SuppressLint("MissingPermission")
@Composable
fun BluetoothControllerScreen(onBack: () -> Unit, onOpenController: (BtDeviceInfo) -> Unit) {
    val context = LocalContext.current

    // State
    var scanning by remember { mutableStateOf(false) }
    // Holds the result of the last SCAN tap, which is only bonded devices. It is empty until the
    // first scan and is replaced as a whole on each scan.
    var devices by remember { mutableStateOf(emptyList<BtDeviceInfo>()) }
    // Set only by an ACL_CONNECTED broadcast whose address matches an entry already in devices. It
    // is cleared by a matching ACL_DISCONNECTED broadcast or by tapping the connected card, so a
    // link made before any scan is not shown.
    var connectedDevice by remember { mutableStateOf<BtDeviceInfo?>(null) }
    // Gates the OFF banner so it stays hidden until the adapter has been read at least once. It is
    // set in the launch effect, in the enable result and by the SCAN button.
    var btChecked by remember { mutableStateOf(false) }
    var btEnabled by remember { mutableStateOf(false) }
    // pairing drives the pairing banner and pairingName fills its text. A card tap sets both, and
    // a bond-state broadcast that is not BONDING clears them.
    var pairing by remember { mutableStateOf(false) }
    var pairingName by remember { mutableStateOf("") }

    // The safe cast yields null if the service is missing or of another type. The adapter is then
    // null too, and every later read treats that as Bluetooth off.
    val bluetoothManager = remember {
        context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    }
    val adapter = remember { bluetoothManager?.adapter }

    // Refresh BT state
    fun refreshState(): Boolean {
        // A null adapter and a thrown SecurityException both give false, so the OFF banner appears
        // in either case. The value is also returned so the launch effect can act on it without
        // waiting for recomposition.
        val enabled = try { adapter?.isEnabled == true } catch (_: SecurityException) { false }
        btEnabled = enabled
        return enabled
    }

    // Enable BT launcher
    val enableLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored. The enabled state is re-read from the adapter, so a declined
        // prompt simply leaves btEnabled false.
        btChecked = true
        refreshState()
    }

    // Permission launcher
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The grant results are ignored and only the enabled state is re-read. After granting the
        // permissions, Bluetooth stays off until ENABLE is tapped again, which then reaches the
        // enable prompt because BLUETOOTH_CONNECT is now held.
        refreshState()
    }

    // Binds this screen's context and both launchers so the buttons can call it with no arguments.
    fun requestBluetoothPermissions() = requestBluetoothPermissions(context, permissionLauncher, enableLauncher)

    // Initial setup
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the screen enters composition, not on every
        // recomposition.
        val enabled = refreshState()
        btChecked = true
        // The enable prompt is fired automatically only below Android 12 or when BLUETOOTH_CONNECT
        // is already granted. Otherwise the banner's ENABLE button has to ask for permissions
        // first. With a null adapter, no prompt is fired but the banner still shows.
        if (!enabled && adapter != null &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            enableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    // Listen for pairing and connection changes
    val receiver = remember {
        // Remembered so the same instance is registered and later unregistered. It writes the
        // screen's Compose state directly, which triggers recomposition.
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        // Any state other than BONDING ends the banner, whether bonding succeeded
                        // or failed. A missing extra defaults to BOND_NONE. The broadcast is not
                        // filtered by device, so a bond change on any device affects the banner.
                        pairing = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE) == BluetoothDevice.BOND_BONDING
                        if (!pairing) pairingName = ""
                    }
                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        // Only a device already in the scanned list can become connected. A link
                        // from an unlisted address finds no match and leaves connectedDevice
                        // unchanged.
                        val actionDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        devices.find { it.address == actionDevice?.address }?.let { connectedDevice = it }
                    }
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        val actionDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        // Clears connectedDevice only when the disconnecting address equals the
                        // current one, so a disconnect from another device leaves the status
                        // alone.
                        if (connectedDevice?.address == actionDevice?.address) connectedDevice = null
                    }
                }
            }
        }
    }
    // Keyed on Unit, so registration happens once per composition entry. onDispose pairs each
    // register with an unregister, so the receiver stops writing state once the screen leaves.
    DisposableEffect(Unit) {
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        context.registerReceiver(receiver, filter)
        onDispose { context.unregisterReceiver(receiver) }
    }

    // Animations
    val transition = rememberInfiniteTransition(label = "bt")
    // One full turn every 2000 ms at constant speed. It rotates the scan spinner.
    val scanRotation by transition.animateFloat(0f, 360f, infiniteRepeatable(tween(2000, easing = LinearEasing)), label = "scanRot")
    // Swings between 0.3 and 1 over 800 ms and then back. It is used as the alpha of the status
    // dot, giving a pulsing dot.
    val pulseScale by transition.animateFloat(0.3f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "pulse")

    // The background is applied before the insets padding, so the dark fill extends under the
    // system bars while the content is kept clear of them.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF090D09))
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Header
        Row(
            Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back navigation is delegated entirely to the caller through onBack.
            BackButton(onBack)
            Text("Bluetooth Controller", color = AppColors.cream, fontSize = 20.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamilies.heading, letterSpacing = 2.sp)
        }

        // ── Bluetooth OFF Banner ──
        if (btChecked && !btEnabled) {
            // Shown only after the first adapter read and while Bluetooth reads as off, including
            // when permission is missing.
            Box(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(Brush.linearGradient(listOf(Color(0xFF3A0D0D), Color(0xFF1A0505))))
                    .border(1.dp, Color(0xFFFF6060).copy(alpha = 0.3f), RoundedCornerShape(18.dp))
                    .padding(20.dp),
            ) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.BluetoothDisabled, null, Modifier.size(36.dp), tint = Color(0xFFFF6060))
                    Spacer(Modifier.height(10.dp))
                    Text("Bluetooth is OFF", color = Color(0xFFFF8080), fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.heading)
                    Text("Enable Bluetooth to scan and connect to devices", color = AppColors.gold, fontSize = 12.sp, fontFamily = FontFamilies.body, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(14.dp))
                    // Goes through requestBluetoothPermissions, so on Android 12+ without
                    // BLUETOOTH_CONNECT this asks for permissions rather than opening the enable
                    // prompt.
                    Button(
                        onClick = { requestBluetoothPermissions() },
                        Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.blue),
                    ) { Text("ENABLE", color = AppColors.cream, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.body, letterSpacing = 2.sp) }
                }
            }
            Spacer(Modifier.height(16.dp))
        }

        // ── Controller Preview Card ──
        Box(
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(170.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF0D3A0D), Color(0xFF050A05))))
                .border(1.dp, AppColors.violet, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Background icon
            Text("🎮", Modifier.alpha(0.15f), fontSize = 80.sp)
            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("XBOX CONTROLLER", color = AppColors.cream, fontSize = 22.sp,
                    fontWeight = FontWeight.Bold, fontFamily = FontFamilies.heading, letterSpacing = 3.sp)
                Spacer(Modifier.height(4.dp))

                // Connection status indicator
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The color shows the connection state, and the alpha follows pulseScale on
                    // every frame.
                    Box(Modifier.size(8.dp).background(
                        if (connectedDevice != null) AppColors.accentBlue.copy(alpha = pulseScale) else Color(0xFFFF6060).copy(alpha = pulseScale),
                        CircleShape
                    ))
                    // The !! reads the same state that was just tested non-null in this
                    // expression.
                    Text(
                        if (connectedDevice != null) "CONNECTED • ${connectedDevice!!.name.uppercase()}" else "NOT CONNECTED",
                        color = if (connectedDevice != null) AppColors.accentBlue else Color(0xFFFF6060),
                        fontSize = 10.sp, fontFamily = FontFamilies.body, letterSpacing = 2.sp
                    )
                }

                // Open Controller button (only when connected)
                if (connectedDevice != null) {
                    Spacer(Modifier.height(14.dp))
                    // connectedDevice is re-read at click time through let, because it may have
                    // been cleared by a broadcast since this button was composed.
                    Button(
                        onClick = { connectedDevice?.let { onOpenController(it) } },
                        Modifier.fillMaxWidth(0.7f).height(42.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.blue),
                    ) { Text("OPEN CONTROLLER", color = AppColors.cream, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.body, letterSpacing = 1.sp, fontSize = 12.sp) }
                }
            }
        }
        Spacer(Modifier.height(20.dp))

        // Pairing banner
        if (pairing) {
            // Visible while pairing is true. It stays up until a bond-state broadcast reports
            // something other than BONDING.
            Box(Modifier.padding(horizontal = 20.dp).fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.blue.copy(alpha = 0.08f)).border(1.dp, AppColors.accentBlue.copy(alpha = 0.3f), RoundedCornerShape(14.dp)).padding(14.dp), contentAlignment = Alignment.Center) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = AppColors.accentBlue, strokeWidth = 2.dp)
                    Text("Pairing with $pairingName...", color = AppColors.accentBlue, fontSize = 13.sp, fontFamily = FontFamilies.body)
                }
            }
            Spacer(Modifier.height(12.dp))
        }

        // ── Scan Section ──
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("DEVICES", color = AppColors.muted, fontSize = 11.sp, fontFamily = FontFamilies.body, letterSpacing = 3.sp)
            Button(
                onClick = {
                    if (!btEnabled) {
                        // When Bluetooth is off, SCAN acts like the ENABLE button and also marks
                        // the state as checked so the OFF banner appears.
                        btChecked = true
                        requestBluetoothPermissions()
                    } else {
                        // Scan for devices (paired)
                        scanning = true
                        // The list is cleared first, so if reading bonded devices fails it ends
                        // empty rather than showing stale entries.
                        devices = emptyList()
                        try {
                            // bondedDevices returns only devices already paired; no discovery is
                            // started. A null adapter gives an empty set.
                            val paired = adapter?.bondedDevices ?: emptySet()
                            // A null name becomes "Unknown Device", and type is the label from
                            // getDeviceCategory, for example "Audio" for a headset class.
                            devices = paired.toList().map { device ->
                                BtDeviceInfo(
                                    name = device.name ?: "Unknown Device",
                                    address = device.address,
                                    type = getDeviceCategory(device)
                                )
                            }
                        } catch (_: SecurityException) {
                            // A SecurityException from reading bonded devices or their names
                            // leaves the list empty, which brings up the placeholder.
                            devices = emptyList()
                        }
                        scanning = false
                    }
                },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (scanning) AppColors.green else AppColors.blue),
                contentPadding = PaddingValues(16.dp, 8.dp),
            ) {
                // While scanning, the label is swapped for a small spinner turned by scanRotation.
                if (scanning) {
                    CircularProgressIndicator(Modifier.size(16.dp).rotate(scanRotation), color = AppColors.cream, strokeWidth = 2.dp)
                } else {
                    Text(
                        "SCAN",
                        color = AppColors.cream,
                        fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.body, letterSpacing = 1.sp
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))

        // No devices placeholder
        if (devices.isEmpty() && !scanning) {
            // Shown only when the list is empty and no scan is running, for example before the
            // first SCAN tap.
            Box(Modifier.fillMaxWidth().padding(horizontal = 20.dp).height(100.dp).clip(RoundedCornerShape(16.dp)).background(AppColors.slate).border(1.dp, AppColors.outline, RoundedCornerShape(16.dp)), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.BluetoothDisabled, null, Modifier.size(28.dp), tint = AppColors.muted)
                    Spacer(Modifier.height(6.dp))
                    Text("Tap SCAN to find nearby devices", color = AppColors.muted, fontSize = 12.sp, fontFamily = FontFamilies.body)
                }
            }
        }

        // Device list
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Sorting happens at display time on each recomposition; the devices state keeps the
            // adapter's order.
            for (device in devices.sortedBy { it.name }) {
                // Connection is matched by address rather than by object, since connectedDevice
                // and the list entry can be separate instances.
                val isConnected = connectedDevice?.address == device.address
                DeviceCard(
                    device = device,
                    isConnected = isConnected,
                    onClick = {
                        if (isConnected) {
                            // Only clears the screen's state; no call is made to the device here.
                            connectedDevice = null
                        } else {
                            // Tapping an unconnected card only starts the pairing banner with this
                            // device's name. The banner lasts until a bond-state broadcast
                            // arrives.
                            pairingName = device.name
                            pairing = true
                        }
                    }
                )
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Asks for the runtime Bluetooth permissions where they are missing, else asks the user to turn
 * Bluetooth on.
 */
fun requestBluetoothPermissions(
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    enableLauncher: ActivityResultLauncher<Intent>,
) {
    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from Android 12 (S) on. Below
    // S, the function goes straight to the enable prompt.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // Only BLUETOOTH_CONNECT is checked, but both permissions are requested together in
            // one dialog.
            permissionLauncher.launch(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        } else {
            enableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    } else {
        enableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }
}

/** Stores whether Bluetooth is on; without BLUETOOTH_CONNECT the adapter can't be read and counts as off. */
@SuppressLint("MissingPermission")
fun refreshEnabledState(adapter: BluetoothAdapter?, state: MutableState<Boolean>) {
    // Uses the same null and SecurityException rules as refreshState inside the screen, but writes
    // to a state holder passed in by the caller.
    state.value = try { adapter?.isEnabled == true } catch (_: SecurityException) { false }
}

// ═══════════════════════════════════════════════════
// DEVICE CARD
// ═══════════════════════════════════════════════════
@Composable
fun DeviceCard(device: BtDeviceInfo, isConnected: Boolean, onClick: () -> Unit) {
    // Background and border switch on isConnected, and the whole card is the click target passed
    // in as onClick.
    Card(
        onClick = onClick,
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (isConnected) AppColors.highlight else AppColors.slate),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, if (isConnected) AppColors.accent.copy(alpha = 0.5f) else AppColors.cardBorder),
    ) {
        // The icon is chosen by exact match on the labels getDeviceCategory returns. "Device" and
        // any other string fall back to the generic Bluetooth icon.
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Icon
            Icon(
                when (device.type) {
                    "Computer" -> Icons.Default.Computer
                    "Phone" -> Icons.Default.PhoneAndroid
                    "Audio" -> Icons.Default.Headphones
                    "Peripheral" -> Icons.Default.Keyboard
                    else -> Icons.Default.Bluetooth
                },
                null,
                Modifier.size(24.dp),
                tint = if (isConnected) AppColors.accentBlue else AppColors.muted
            )
            Spacer(Modifier.width(12.dp))

            // Name + status
            Column(Modifier.weight(1f)) {
                Text(device.name, color = AppColors.cream, fontWeight = FontWeight.Bold, fontSize = 14.sp, fontFamily = FontFamilies.body)
                Spacer(Modifier.height(2.dp))
                // The address is drawn at 0.7 alpha when connected and 0.5 otherwise, so the
                // connected entry stands out.
                Text(device.address, color = if (isConnected) AppColors.cream.copy(alpha = 0.7f) else AppColors.cream.copy(alpha = 0.5f), fontSize = 9.sp, fontFamily = FontFamilies.body, letterSpacing = 1.sp)
            }

            // Badges
            if (isConnected) {
                // A connected card shows this badge in place of the type badge.
                Box(Modifier.padding(horizontal = 10.dp, vertical = 4.dp)) { Text("CONNECTED", color = AppColors.cream, fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.body, letterSpacing = 1.sp) }
            } else {
                // Shows the category label in upper case, for example "Phone" becomes "PHONE".
                Box(Modifier.padding(horizontal = 10.dp, vertical = 4.dp), contentAlignment = Alignment.Center) { Text(device.type.uppercase(), color = AppColors.muted, fontSize = 9.sp, fontFamily = FontFamilies.body, letterSpacing = 1.sp) }
            }
        }
    }
}

/**
 * Maps the major device class to one of four labels. A null bluetoothClass makes the when subject
 * null and lands in else, and a SecurityException also returns "Device", so the result is never
 * null.
 */
@Suppress("MissingPermission")
fun getDeviceCategory(device: BluetoothDevice): String {
    return try {
        // Only the major class is compared, so all minor classes under one major value share a
        // label.
        when (device.bluetoothClass?.majorDeviceClass) {
            0x0100 -> "Computer"
            0x0200 -> "Phone"
            0x0400 -> "Audio"
            0x0500 -> "Peripheral"
            else -> "Device"
        }
    } catch (_: SecurityException) { "Device" }
}
