package com.zaldaria.pomotimer.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.databinding.ActivityMainBinding
import com.zaldaria.pomotimer.utils.PrefManager

class MainActivity : AppCompatActivity() {
    // ViewBinding instance für das Layout
    private lateinit var binding: ActivityMainBinding

    // Companion-Objekt für globale Navigationssteuerung
    companion object {
        // Referenz zur Bottom-Navigation-Card
        var navCard: CardView? = null
        // Boolean zur Bestimmung des aktuellen Orientierungsstatus
        var isPortrait: Boolean = true

        // Handler für Navigationssteuerung und Zeitverzögerungen
        var navHandler = Handler()
        // Runnable für das Ausblenden der Navigation nach einer bestimmten Zeit
        var navRunnable = Runnable {
            if (navCard != null) {
                // The card fades over 1000 ms and only becomes GONE when the fade ends. Until then
                // it is transparent but still laid out.
                navCard!!.animate().setDuration(1000).alpha(0f).withEndAction {
                    navCard!!.visibility = View.GONE
                }
            }
        }

        /**
         * Prüft, ob die untere Navigationsleiste aktuell sichtbar ist.
         *
         * @return `true`, wenn die Navigationsleiste sichtbar ist, andernfalls `false`.
         */
        fun isBottomNavVisible(): Boolean {
            // A null navCard counts as not visible.
            return navCard?.visibility == View.VISIBLE
        }

        /**
         * Zeigt die untere Navigationsleiste an und startet einen Timer,
         * um sie nach einer bestimmten Zeit wieder auszublenden.
         */
        fun showBottomNav() {
            navCard?.apply {
                // A fade still running is stopped, so it neither dims the bar nor hides it.
                animate().cancel()
                alpha = 1f
                visibility = View.VISIBLE
                // This does not cancel an earlier pending fade, so callers that need a fresh 4000
                // ms delay remove navRunnable first.
                navHandler.postDelayed(navRunnable, 4000) // Ausblenden nach 4 Sekunden
            }
        }

        /**
         * Versteckt die untere Navigationsleiste sofort und entfernt zuvor gestartete Timer.
         */
        fun hideBottomNav() {
            navCard?.apply {
                navHandler.removeCallbacks(navRunnable)
                visibility = View.GONE
            }
        }
    }

    // Einstellungen für Farben, die in den Preferences gespeichert werden
    private var prefManager: PrefManager? = null
    private var BG_COLOR: Int = -1 // Hintergrundfarbe der App
    private var APP_COLOR: Int = -1 // Haupt-Farbe der App

    /**
     * Wird beim Start der Activity aufgerufen.
     * Initialisiert die Benutzeroberfläche und richtet die Navigation ein.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Ermitteln der aktuellen Bildschirm-Orientierung
        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        navCard = binding.navCard

        // Initialisieren von Farbtheme aus den gespeicherten Preferences
        prefManager = PrefManager(this)
        BG_COLOR = prefManager!!.backgroundColor
        APP_COLOR = prefManager!!.appColor

        // Statusleiste, Navigation und andere UI-Komponenten mit den gewählten Farben einfärben
        window.statusBarColor = BG_COLOR
        binding.root.setBackgroundColor(BG_COLOR)
        binding.bottomNav.itemIconTintList = ColorStateList.valueOf(APP_COLOR)

        // SRC_ATOP keeps the selector's own shape and transparency but paints it in APP_COLOR.
        val background = AppCompatResources.getDrawable(this, R.drawable.bottom_nav_selector)!!
        background.setColorFilter(APP_COLOR, PorterDuff.Mode.SRC_ATOP)
        binding.bottomNav.itemBackground = background

        binding.navCard.setCardBackgroundColor(prefManager!!.cardColor)

        // Navigation bei Änderung der Fragmente aktualisieren
        val navController = findNavController(R.id.fragmentContainer)
        binding.bottomNav.setupWithNavController(navController)

        // Im Querformat die Bottom-Navigation anzeigen
        if (!isPortrait) {
            showBottomNav()
        }

        // Listener zur Überwachung von Navigationsänderungen
        navController.addOnDestinationChangedListener { _, _, _ ->
            if (!isPortrait) {
                // Every destination change in landscape restarts the 4-second countdown, so
                // navigating keeps the bar visible.
                navHandler.removeCallbacks(navRunnable)
                showBottomNav() // Navigation einblenden, wenn ein neues Fragment geladen wird
            }
        }

        // Wenn der Nutzer nicht premium ist, wird die Premium-Activity gestartet
        if (!PrefManager(context = this).isPremium) {
            startActivity(
                Intent(
                    this,
                    PremiumActivity::class.java
                )
            )
        }
    }

    /**
     * Wird aufgerufen, wenn die Activity wieder in den Vordergrund kommt.
     */
    override fun onResume() {
        super.onResume()
        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // navCard is a shared companion reference. Re-pointing it to this activity's card keeps
        // the static helpers acting on the current view.
        navCard = binding.navCard

        // Unten-Navigation anpassen je nach Orientierung
        if (isPortrait) {
            // Portrait keeps the bar permanently shown. Alpha is reset because a finished fade may
            // have left it at 0, and any pending fade is cancelled.
            binding.navCard.alpha = 1.0f
            binding.navCard.visibility = View.VISIBLE
            navHandler.removeCallbacks(navRunnable)
        }

        // Farben aktualisieren, wenn sie sich geändert haben
        if (prefManager == null) prefManager = PrefManager(context = this)
        val bg = prefManager!!.backgroundColor
        val app = prefManager!!.appColor

        // Colours are only reapplied when a stored preference differs from the values last
        // applied.
        if (bg != BG_COLOR || app != APP_COLOR) {
            BG_COLOR = bg
            APP_COLOR = app
            window.statusBarColor = BG_COLOR
            binding.root.setBackgroundColor(BG_COLOR)
            binding.bottomNav.itemIconTintList = ColorStateList.valueOf(APP_COLOR)
            binding.bottomNav.itemBackground!!.setColorFilter(APP_COLOR, PorterDuff.Mode.MULTIPLY)
            val background = AppCompatResources.getDrawable(this, R.drawable.bottom_nav_selector)!!
            background.setColorFilter(APP_COLOR, PorterDuff.Mode.SRC_ATOP)
            binding.bottomNav.itemBackground = background
            binding.navCard.setCardBackgroundColor(prefManager!!.cardColor)
        }
    }

    /**
     * Passt die Benutzeroberfläche bei einer Änderung der Bildschirm-Orientierung an.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // resources.configuration is read here, not newConfig; after super it already reflects the
        // new orientation.
        if (isPortrait) {
            binding.navCard.animate().cancel()
            binding.navCard.alpha = 1.0f
            binding.navCard.visibility = View.VISIBLE
            navHandler.removeCallbacks(navRunnable)
        } else {
            showBottomNav()
        }
    }

    /**
     * Lets go of this activity's card, so the shared reference and a pending fade don't keep it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (navCard === binding.navCard) {
            navHandler.removeCallbacks(navRunnable)
            navCard = null
        }
    }
}
