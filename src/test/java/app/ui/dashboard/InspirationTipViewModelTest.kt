package app.ui.dashboard

import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.InspirationRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Daily tip on the dashboard over the Room tips: shown for the time of day, dismissed as used. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class InspirationTipViewModelTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ElveNoDatabase::class.java).build()

    init { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    @After fun close() { db.close(); Dispatchers.resetMain() }

    private suspend fun InspirationTipViewModel.idle() = apply { viewModelScope.coroutineContext.job.children.toList().joinAll() }

    @Test fun dismissedTipIsNotShownAgain() = runBlocking {
        val repository = InspirationRepositoryImpl(db.inspirationTipDao())
        val first = InspirationTipViewModel(repository).idle()
        val tip = first.currentTip.value!!
        assertEquals(first.timeOfDay.value, tip.timeOfDay)
        assertEquals(true, first.isTipVisible.value)

        first.dismissInspirationTip()
        first.idle()
        assertEquals(false, first.isTipVisible.value)
        // one of the two tips of this time of day is left unused, and it is the one shown next
        assertEquals(1, db.inspirationTipDao().deleteTip(tip.timeOfDay.name))
        assertNotEquals(tip.content, InspirationTipViewModel(repository).idle().currentTip.value!!.content)
    }
}
