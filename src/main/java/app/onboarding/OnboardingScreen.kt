/*
 * Walks a new user through three text pages in a horizontal pager with a single button below it.
 * The pages list feeds the last-page test, while the pager's count comes from AdStateSupplier kind
 * 1, so the two must agree for GET STARTED to appear. Each tap either asks NextPageScroller to
 * move the pager inside a coroutine or, on the last page, hands control back through onFinished.
 * OnboardingPageContent draws one page's emoji, two-colored title and description.
 */
package app.onboarding

import ads.AdStateSupplier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies
import kotlinx.coroutines.launch

@JvmField
val pages = listOf(
    OnboardingPage("🎮", "Train your ", "reflexes", "Reaction, speed-tap and combo drills for your controller."),
    OnboardingPage("📡", "Test your ", "network", "Check ping, jitter and stability before you play remotely."),
    OnboardingPage("🕹️", "Connect & ", "play", "Pair your controller over Bluetooth and follow the setup guide."),
)

/** Pages through [pages]; NEXT turns the page and GET STARTED on the last one calls [onFinished]. */
@Composable
fun OnboardingScreen(onFinished: () -> Unit) {
    // The cast is unchecked, so a supplier that does not return an Int fails only when the pager
    // asks for its count.
    @Suppress("UNCHECKED_CAST")
    val pagerState = rememberPagerState(pageCount = AdStateSupplier(1) as () -> Int)
    // The scope belongs to this composition, so a page scroll still running is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // Recomputed on each recomposition that reads currentPage; with three pages it is true only on
    // page 2.
    val isLastPage = pagerState.currentPage == pages.lastIndex
    Column(Modifier.fillMaxSize().background(Color(0xFF090D09)).windowInsetsPadding(WindowInsets.systemBars).padding(20.dp)) {
        // weight(1f) gives the pager all the height the button leaves.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f), pageContent = onboardingPagerContent)
        // The click uses isLastPage from the latest composition: true calls onFinished, false
        // launches the page move in scope.
        Button(
            onClick = { if (isLastPage) onFinished() else scope.launch { NextPageScroller(pagerState) } },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.blue),
        ) { NavigationButtonContent(isLastPage) }
    }
}

@Composable
fun OnboardingPageContent(page: OnboardingPage) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(page.emoji, fontSize = 64.sp)
        // Title and accent are two Texts in a Row so the accent takes its own color; "Train your "
        // plus "reflexes" relies on the trailing space for the gap.
        Row {
            Text(page.title, color = AppColors.lightRed, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
            Text(page.titleAccent, color = AppColors.accentBlue, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
        }
        Text(page.description, Modifier.padding(top = 12.dp), color = AppColors.gold, fontSize = 14.sp, fontFamily = FontFamilies.body, textAlign = TextAlign.Center)
    }
}
