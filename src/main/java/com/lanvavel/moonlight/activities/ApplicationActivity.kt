/*
 * Hosts each subclass screen inside a master layout that adds a home button, menu popups and a
 * loading overlay, and it sets shared state on startup. Screen content comes from onCreateContent
 * or the overridden setContentView, and both place it in master_content and wire the home button
 * through loadAction. The loader is driven by a set of classes: loadingObserver adds or removes a
 * view model's class as its loading LiveData changes, and updateLoadingStatus delays the show and
 * the hide. onCreate also recomputes the global sizes in Config on each resize and subscribes to
 * server notifications that update the wallet and show alerts.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Debug
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.delegates.IDisconnectedMenuHandler
import com.lanvavel.moonlight.delegates.OnClickMenuHandler
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment
import com.lanvavel.moonlight.fragments.alert.BlackFridayAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.RatingAlertFragment
import com.lanvavel.moonlight.fragments.option.CreditFragment
import com.lanvavel.moonlight.fragments.option.LanguageSelectFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SettingFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.viewmodels.ApplicationViewModel
import com.lanvavel.moonlight.models.viewmodels.Corona2ViewModel
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.services.BlackFridayService
import com.lanvavel.moonlight.services.Corona2Service
import com.lanvavel.moonlight.services.NeilReleaseService
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.ironsource.mediationsdk.IronSource

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses must call super.onCreate before using setContentView, since the master layout is only
 * set there.
 */
abstract class ApplicationActivity : BaseActivity(),
    OnClickMenuHandler,
    RatingManager.OnNeedRatingListener,
    IDisconnectedMenuHandler {
    /**
     * Holds the state seen by the last updateLoadingStatus; the delayed jobs read it again so they
     * act only if that state still holds.
     */
    private var isLoading = false
    /**
     * The one pending show or hide job; each status update cancels it so only the latest decision
     * runs.
     */
    private var loadingCoroutineJob : Job? = null
    private val mScreenSize = Point()
    /**
     * Starts at 978 by 660 and is overwritten in place by updateScreenSizes, so each call scales
     * from the previous result.
     */
    private val mWebScreenSize = Point(978, 660)
    /**
     * Scaled by the same coefficient as the web size, keeping its 1063 by 904 proportion apart
     * from integer truncation.
     */
    private val mAvatarSize = Point(1063, 904)

    companion object {
        // The extra's value must be the fully qualified class name of a popup fragment that
        // onCreate builds and shows over the menu.
        const val INTENT_OPEN_MENU_POPUP = "intent_open_menu_popup_type"
    }

    /**
     * onCreate registers this activity as its listener, so onRatingNeeded is the callback that
     * shows the rating alert.
     */
    val mRatingManager: RatingManager by inject()

    /**
     * Keyed by class, so two live instances of one view model class count as one entry and the
     * first to finish removes it.
     */
    private val loadingElements = mutableSetOf<KClass<*>>()

    private val mNeilReleaseViewModel: NeilReleaseViewModel by viewModel()
    private val mCorona2ViewModel: Corona2ViewModel by viewModel()

    /**
     * Returns the set itself, not a copy; changes made through it skip updateLoadingStatus and do
     * not move the loader.
     */
    val elementsThatAreLoading : MutableSet<KClass<*>>
    get() = loadingElements

    /**
     * Adding a class already present leaves the set unchanged but still restarts the grace delay.
     */
    private fun startedLoading(element : KClass<*>) {
        loadingElements.add(element)
        updateLoadingStatus()
    }

    private fun finishedLoading(element : KClass<*>) {
        loadingElements.remove(element)
        updateLoadingStatus()
    }

    /**
     * A non-empty set schedules showLoader after Config.LOADING_SCREEN_GRACE_PERIOD, and an empty
     * set schedules hideLoader after 100 ms, so short loads never flash the loader.
     */
    private fun updateLoadingStatus() {
        if(Debug.isDebuggerConnected()) {
            // qualifiedName is null for local or anonymous classes, hence the fallback to
            // simpleName and then to a fixed label.
            Log.d("elementsThatAreLoading", loadingElements.joinToString(" , ", "[", "]", transform = fun(kClass: KClass<*>) : String {
                return kClass.qualifiedName ?: kClass.simpleName ?:  "Unknown"
            }))
        }

        // Without this cancel, a hide still pending from an earlier empty set could hide the
        // loader during a new load.
        loadingCoroutineJob?.cancel()

        // Show the loader after 500ms of loading and hide it 100ms after loading ended.
        if(loadingElements.isNotEmpty()) {
            isLoading = true
            // Runs on the main dispatcher because showLoader and hideLoader change views and
            // window flags.
            loadingCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                delay(Config.LOADING_SCREEN_GRACE_PERIOD)

                if(isLoading) {
                    showLoader()
                }
            }
        } else {
            isLoading = false
            loadingCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                // If a new load starts within these 100 ms, isLoading flips back and the job is
                // cancelled, so the loader does not flicker.
                delay(100)

                if(!isLoading) {
                    hideLoader()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calls the superclass version directly, because the override below would try to inflate
        // into master_content, which does not exist yet.
        super.setContentView(R.layout.activity_master)
        mRatingManager.setOnNeedRatingListener(this)

        // A subclass may give its content here instead of calling setContentView.
        val masterContent = findViewById<FrameLayout>(R.id.master_content)
        // When onCreateContent returns null nothing is added here, and loadAction runs only once
        // the subclass calls setContentView.
        onCreateContent(layoutInflater, masterContent, savedInstanceState)?.let {
            masterContent.addView(it)
            loadAction()
            onContentCreated()
        }

        // Resize action
        findViewById<FrameLayout>(R.id.master_content).addOnLayoutChangeListener(View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if(left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) { // Every resize (APP START / ROTATE / MULTITASK)
                // Runs only when the bounds really change, so layout passes that keep the same
                // frame do not recompute the sizes.
                updateScreenSizes() // Update environment sizes
            }
        })

        // Setup listener for neil release
        NeilReleaseService.setupNeilReleaseEvent(this, mNeilReleaseViewModel)
        Corona2Service.setupCorona2Event(this, mCorona2ViewModel)

        // Setup notifications received handling
        setupBaseNotificationsCatcher()

        // Checks for an intent asking to open a specific menu popup.
        val popupClassName = intent.getStringExtra(INTENT_OPEN_MENU_POPUP)

        // INTENT OPEN MENU POPUP
        if(popupClassName != null) {
            val popupClass = Class.forName(popupClassName)

            try {
                // newInstance needs an accessible no-argument constructor; when that fails, the
                // exceptions below are swallowed and neither the menu nor the popup opens.
                val popup = popupClass.newInstance()
                // The menu always opens first, and the passed View is unused by openMenu.
                openMenu(View(this))

                // A MenuFragment target is skipped because the menu is already open; other
                // TweakableFragment types stack on top, and any other class is ignored.
                if(popup !is MenuFragment) {
                    (popup as? TweakableFragment)?.alertSelf(this)
                }
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InstantiationException) {
            }
        }
    }

    /**
     * Reads the raw display size, fits it to the nominal web ratio, and derives the web and avatar
     * sizes that it publishes through Config.
     */
    private fun updateScreenSizes () {
        // Size of device
        val rec = Rect()
        this.windowManager.defaultDisplay.getRectSize(rec)
        mScreenSize.x = rec.width()
        mScreenSize.y = rec.height()
        // The ratio is taken from the raw display size, before the fitting below changes
        // mScreenSize.
        Config.RATIO = mScreenSize.x / mScreenSize.y.toFloat() // Set ratio

        // Size of screen (upper / lower bounded)
        val ratioS = mScreenSize.x / mScreenSize.y.toFloat()
        // Wider screens get a height recomputed as 0.675 of the width, and narrower screens get a
        // width recomputed from the height; an exact match keeps both.
        if (ratioS > StoryActivity.WEB_NOMINAL_RATIO) {
            mScreenSize.y = (mScreenSize.x * 0.675f).toInt()
        } else if (ratioS < StoryActivity.WEB_NOMINAL_RATIO) {
            mScreenSize.x = (mScreenSize.y * StoryActivity.WEB_NOMINAL_RATIO).toInt()
        }

        // Size of web content
        val resizeCoef = mScreenSize.x / mWebScreenSize.x.toFloat()
        // For example, a fitted width of 1956 gives resizeCoef 2, so the web size becomes 1956 by
        // 1320 and the avatar 2126 by 1808.
        mWebScreenSize.y = mWebScreenSize.y * mScreenSize.x / mWebScreenSize.x
        mWebScreenSize.x = mScreenSize.x
        // Avatar size
        mAvatarSize.y = (mAvatarSize.y * resizeCoef).toInt()
        mAvatarSize.x = (mAvatarSize.x * resizeCoef).toInt()
        Config.NPC_SIZE_RATIO.set(mAvatarSize.x, mAvatarSize.y)

        // Set globals
        Config.SCREEN_SIZE.set(mScreenSize.x, mScreenSize.y)
        Config.SCREEN_SIZE_RATIO.set(mWebScreenSize.x, mWebScreenSize.y)
    }

    /**
     *  Used when the client is disconnected, used to normalize the view, by disabling the unwanted menu buttons.
     */
    protected fun setViewNoConnected() {
        // Hides the whole group of controls that need a live connection.
        findViewById<Group>(R.id.master_group_connected).visibility = View.GONE
    }

    override fun setContentView(resourceId: Int) {
        // Inflate layout inside master
        val inflater = LayoutInflater.from(this)
        // attachToRoot is true, so the inflated views are added straight into master_content,
        // after any content already there.
        inflater.inflate(resourceId, findViewById<FrameLayout>(R.id.master_content), true)

        // Wires the home button once the content is in place.
        loadAction()
    }

    /**
     * The content of the screen, put inside master_content; null when the subclass sets it with
     * setContentView.
     */
    protected open fun onCreateContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? = null

    /**
     * Called once the view of onCreateContent is in place.
     */
    protected open fun onContentCreated() {}

    /**
     * Each call sets the home button listener again, replacing any earlier one.
     */
    private fun loadAction() {
        // Handle HOME button
        findViewById<ImageView>(R.id.master_home_button).setOnSingleClickListener {
            goTo(HomeActivity::class.java)
        }
    }

    /**
        Observes the loading status of the given viewmodel to show or hide the loader.

        @param  viewModel       the viewmodel which handle the request and set the status of loading.
     */
    fun loadingObserver(viewModel: ApplicationViewModel) {
        // The observer is tied to this activity's lifecycle, and the runtime class of the view
        // model is the key in the loading set.
        viewModel.loading.observe(this, Observer { loading ->
            if (loading) {
                startedLoading(viewModel::class)
            } else {
                finishedLoading(viewModel::class)
            }
        })
    }

    fun handleSpecificErrorCode(
        errorSpecificCode: ErrorSpecificCode,
        actionCallback: (com.lanvavel.moonlight.models.entities.Error) -> Any,
        overrideDefault: Boolean = false
    ) {
        ErrorManager.subscribeToErrorType(
            this,
            errorSpecificCode,
            Observer {
                actionCallback(it)
                // Hides the loader directly without touching the loading set, so a later status
                // update can show it again.
                hideLoader()
            },
            overrideDefault
        )
    }

    fun subscribeToSpecificNotificationType(
        notificationType: NotificationType,
        actionCallback: (Notification) -> Any
    ) {
        NotificationManager.subscribeToNotificationType(
            this,
            notificationType,
            Observer<Notification> { actionCallback(it) }
        )
    }

    private fun hideLoader() {
        val loader: View = findViewById(R.id.master_loader)
        loader.visibility = View.GONE
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showLoader() {
        val loader: View = findViewById(R.id.master_loader)
        loader.visibility = View.VISIBLE
        // Keeps the screen awake only while the loader is visible; hideLoader clears the flag.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onResume() {
        super.onResume()
        // IronSource needs these resume and pause calls from each activity that hosts its content.
        IronSource.onResume(this)
    }

    public override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onRatingNeeded() {
        val ratingAlertFragment = RatingAlertFragment()
        ratingAlertFragment.alertSelf(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to the callbackManager after the default handling.
        mFacebookViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /*
     * OverridedMethod
     */
    override fun openMenu(view: View) {
        // Every menu entry below opens either an alert fragment or an external viewer for a URL
        // from ApiService.
        MenuFragment().alertSelf(this)
    }

    override fun openCGU(view: View) {
        val cguUrl: String = ApiService.cguUrl
        // Hands the URL to any app that can view it, through an implicit ACTION_VIEW intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cguUrl)))
    }

    override fun openCredits(view: View) {
        CreditFragment().alertSelf(this)
    }

    override fun openLanguage(view: View) {
        LanguageSelectFragment().alertSelf(this)
    }

    override fun openSettings(view: View) {
        SettingFragment().alertSelf(this)
    }

    override fun openSupport(view: View) {
        SupportFragment().alertSelf(this)
    }

    override fun openFAQ(view: View) {
        val faqUrl: String = ApiService.faqUrl
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)))
    }

    /**
     * Set basic receiving events callback.
     */
    private fun setupBaseNotificationsCatcher() {
        // Handle first connection
        NotificationManager.subscribeToNotificationType(
            this,
            NotificationType.FIRST_CONNECTION,
            Observer<Notification> { notification ->
                // Save current amount
                mPlayerData.session.user.player.wallet?.actionPoints =
                    notification.actionPointsNewAmount
                // Both wallet updates are skipped through the safe call when the player has no
                // wallet.
                mPlayerData.session.user.player.wallet?.maxDailyActionPoints =
                    notification.maxDailyActionPoints

                // Notify user to collect his points.
                val fragment = ActionPointEarnedFragment.newInstance(
                    notification.actionPointsNewAmount
                )

                // On first connection the alert shows the new total, while ACTION_POINT alerts
                // show only the change.
                fragment.alertSelf(this)
            })

        // Handle AP gain/loss
        NotificationManager.subscribeToNotificationType(
            this,
            NotificationType.ACTION_POINT,
            Observer<Notification> { notification ->
                // Save current amount
                mPlayerData.session.user.player.wallet?.actionPoints = notification.newAmount

                // Show notification if change is > 0
                if (notification.change > 0) {
                    // Only gains show an alert; losses and zero changes just update the stored
                    // amount.
                    ActionPointEarnedFragment.newInstance(
                        notification.change
                    ).alertSelf(this)
                }
            })

        // Handle BAP gain/loss
        NotificationManager.subscribeToNotificationType(
            this,
            NotificationType.BONUS_ACTION_POINT,
            Observer<Notification> { notification ->
                // Save current amount
                mPlayerData.session.user.player.wallet?.bonusActionPoints = notification.newAmount
            })

        // Handle black friday event
        NotificationManager.subscribeToNotificationType(
            this,
            NotificationType.BLACK_FRIDAY_2020_EVENT,
            Observer<Notification> { notification ->
                if (BlackFridayService.isIntroShown(this)) {
                    // Once the intro counts as shown, repeated event notifications are ignored.
                    return@Observer
                }

                // Marks the event before showing the alert.
                BlackFridayService.markAsRead(this)

                BlackFridayAlertFragment().alertSelf(this)
            });

        // Handle general notification
        NotificationManager.subscribeToNotificationType(
            this,
            NotificationType.GENERIC,
            Observer<Notification> { notification ->
                val msg = StringBuilder()

                // Paragraphs are joined with newlines and no leading one; an empty list gives an
                // empty message.
                notification.paragraphs.forEach { paragraph ->
                    if (msg.isNotEmpty()) {
                        msg.append("\n")
                    }

                    msg.append(paragraph)
                }

                MessageFragment.newInstance(
                    msg.toString(), MessageFragment.MessageType.NONE, title = notification.title
                ).alertSelf(this)
            });
    }
}
