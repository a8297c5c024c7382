/*
 * Tests the Bluetooth controller screen in the real MainActivity, with Robolectric shadows
 * standing in for the adapter, devices, vibrator and tone generator. A pad and a phone are created
 * as shadow devices with a name and a major class and made bonded, while permissions are granted
 * on the application. UI tests reach the screen through onboarding and then send system broadcasts
 * so the screen reacts to bonding and connection. The last test calls BluetoothDeviceReceiver
 * directly with Compose states, to check how each broadcast changes the device list, the bonding
 * flag and the selected device.
 */
package ui.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Vibrator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.jaldeza.remoteplay.MainActivity
import launcher.pass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToneGenerator
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * 0x0500 and 0x0200 are the Bluetooth major device classes for peripheral and phone, which the
     * screen shows as PERIPHERAL and PHONE.
     */
    private val pad = device("00:11:22:33:44:55", "Xbox Wireless Controller", 0x0500)
    private val phone = device("66:77:88:99:AA:BB", "Pixel", 0x0200)

    private fun device(address: String, name: String, majorClass: Int) = ShadowBluetoothDevice.newInstance(address).also {
        shadowOf(it).setName(name)
        // BluetoothClass has no public constructor, so its int constructor is called by
        // reflection.
        shadowOf(it).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.java, majorClass)))
    }

    @Before fun setUp() {
        // Permissions and bonded devices are set before the Bluetooth screen opens and reads them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setBondedDevices(setOf(pad, phone))
    }

    private fun openBluetoothScreen() {
        rule.pass(6000)
        // After the 6 s splash, taps through onboarding and then the home card, with 3 s for each
        // step.
        listOf("NEXT  →", "NEXT  →", "GET STARTED", "Bluetooth Controller").forEach {
            rule.onNodeWithText(it).performClick()
            rule.pass(3000)
        }
    }

    private fun broadcast(intent: Intent) {
        // pass gives the receiver time to handle the broadcast and the UI time to recompose before
        // the checks.
        app.sendBroadcast(intent)
        rule.pass(100)
    }

    @Test fun offShowsTheBanner() {
        shadowOf(adapter).setEnabled(false)
        openBluetoothScreen()
        rule.onNodeWithText("Bluetooth is OFF").assertExists()
    }

    @Test fun scanListsBondedDevicesAndFollowsPairingAndConnection() {
        shadowOf(adapter).setEnabled(true)
        openBluetoothScreen()
        rule.onNodeWithText("Bluetooth is OFF").assertDoesNotExist()
        // The scan lists the bonded devices straight away, each labelled with its type.
        rule.onNodeWithText("SCAN").performClick()
        rule.onNodeWithText("Xbox Wireless Controller").assertExists()
        rule.onNodeWithText("PERIPHERAL").assertExists()
        rule.onNodeWithText("PHONE").assertExists()

        rule.onNodeWithText("Pixel").performScrollTo().performClick()
        rule.onNodeWithText("Pairing with Pixel...").assertExists()
        // The bond broadcast carries no device, and it must still clear the pairing message.
        broadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        rule.onNodeWithText("Pairing with Pixel...").assertDoesNotExist()

        // An ACL connection names the device; the screen shows it in upper case after CONNECTED.
        broadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, pad))
        rule.onNodeWithText("CONNECTED • XBOX WIRELESS CONTROLLER").assertExists()
    }

    @Test fun theConnectedPadShowsEveryControlAndEachVibratesAndBeeps() {
        shadowOf(adapter).setEnabled(true)
        openBluetoothScreen()
        rule.onNodeWithText("SCAN").performClick()
        broadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, pad))
        rule.onNodeWithText("OPEN CONTROLLER").performScrollTo().performClick()
        rule.pass(1000)
        // Opening the controller asks for landscape, but the shown configuration stays the same
        // until the qualifiers are switched below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rule.activity.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        rule.pass(1000)
        rule.onNodeWithText("XBOX WIRELESS CONTROLLER").assertIsDisplayed()
        listOf("LT", "LB", "RB", "RT", "▲", "◀", "▶", "▼", "Y", "X", "B", "A", "VIEW", "XBOX", "MENU")
            .forEach { rule.onNodeWithText(it).assertIsDisplayed() }

        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Each press is expected to vibrate for 30 ms and play one tone; the pause lets the
        // vibration finish before the next press.
        for (control in listOf("A", "LB", "◀", "XBOX")) {
            rule.onNodeWithText(control).performClick()
            assertTrue(control, vibrator.isVibrating)
            assertEquals(30L, vibrator.milliseconds)
            rule.pass(100)
        }
        // Four presses give four tones.
        assertEquals(4, ShadowToneGenerator.getPlayedTones().size)

        rule.onNodeWithContentDescription("Close").performClick()
        rule.pass(1000)
        rule.onNodeWithText("SCAN").assertExists()
        // Closing goes back to the list and gives up the landscape request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, rule.activity.requestedOrientation)
    }

    @Test fun receiverListsFoundDevicesOnceAndFollowsBonding() {
        val devices = mutableStateOf(emptyList<BtDeviceInfo>())
        val bonding = mutableStateOf(true)
        val selected = mutableStateOf<BtDeviceInfo?>(null)
        val receiver = BluetoothDeviceReceiver(devices, bonding, mutableStateOf("Controller"), selected)
        val found = Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, pad)
        receiver.onReceive(app, found)
        // The same ACTION_FOUND arrives twice, but the device is listed only once.
        receiver.onReceive(app, found)
        assertEquals(listOf("Xbox Wireless Controller"), devices.value.map { it.name })
        assertEquals("Peripheral", devices.value[0].type)
        assertFalse(devices.value[0].isBonded)

        val bonded = Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, pad)
        receiver.onReceive(app, Intent(bonded).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING))
        // BOND_BONDING leaves the bonding flag raised.
        assertTrue(bonding.value)
        receiver.onReceive(app, Intent(bonded).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        // BOND_BONDED lowers the flag, selects the device and marks its list entry as bonded.
        assertFalse(bonding.value)
        assertEquals("Xbox Wireless Controller", selected.value?.name)
        assertTrue(devices.value[0].isBonded)

        // The flag is raised again by hand to check that BOND_NONE also lowers it.
        bonding.value = true
        receiver.onReceive(app, Intent(bonded).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE))
        assertFalse(bonding.value)
    }
}
