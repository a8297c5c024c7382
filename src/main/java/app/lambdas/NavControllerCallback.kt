package app.lambdas

import android.net.Uri
import androidx.navigation.NavHostController
import ui.bluetooth.BtDeviceInfo

/** Opens the full-screen controller for the chosen device. */
class NavControllerCallback(private val navController: NavHostController, private val kind: Int) : (BtDeviceInfo) -> Unit {
    override fun invoke(device: BtDeviceInfo) {
        navController.navigate("full_controller/${Uri.encode(device.name)}")
    }
}
