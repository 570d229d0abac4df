package com.bribenex.ui.kyc

import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope as Scope2
import app.kyc.Load as KycLoad
import app.kyc.ui2.KycPageScreen
import app.kyc.ui2.KycServiceProvider
import app.ui.common.UiHelpers
import com.bribenex.presentation.kyc.KycStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the KYC verification journey.
 *
 * Data loading lifecycle:
 *   [onCreate] — creates the page scope and resolves the store.
 *   [onResume] — first resume: records dataLoaded = true.
 *                Subsequent resumes: sends KycLoad to refresh.
 */
class KycPage : ThemedComposeContainer() {

    internal val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KycServiceProvider() }

    private lateinit var koinScope: Scope2
    internal lateinit var store: KycStore

    /** True after the first resume; subsequent resumes trigger a KycLoad refresh. */
    private var dataLoaded = false

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            KycPageScreen(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("KycPage", UiHelpers.getKoinApplication(), page)
        // store must be set here, because onResume reads it on every resume after the first.
        store = koinScope.get(KycStore::class, null, null) as KycStore
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag; every later resume sends KycLoad. For example,
        // create, resume, pause, resume sends KycLoad exactly once.
        if (dataLoaded) {
            store.sendAction(KycLoad)
        } else {
            dataLoaded = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
