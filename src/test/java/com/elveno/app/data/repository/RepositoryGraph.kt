/*
 * Builds the repository graph by hand, on an in-memory Room database and the shared Firebase
 * instances. Properties are created in the order they are written. Each repository receives the
 * DAOs and the repositories declared above it, and AuthRepository2 sits at the centre, since the
 * others take it for the current user. UsageLimitsService needs repositories that themselves
 * depend on AuthRepository2. It is therefore assigned last, in init, and reaches AuthRepository2
 * only through a Lazy.
 */
package com.elveno.app.data.repository

import android.content.Context
import androidx.room.Room
import app.data.sync.CollectionSyncRepository
import app.sync.AuthRepository2
import app.sync.CloudDataRepository
import app.sync.CloudSyncRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.UsageLimitsService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import dagger.Lazy

/** The repositories wired as ModuleProvider wires them, on an in-memory database and the Firebase stand-ins. */
class RepositoryGraph(context: Context) {
    /**
     * Main-thread queries are allowed because the tests call suspend DAO methods from runBlocking
     * on the test thread.
     */
    val db: ElveNoDatabase = Room.inMemoryDatabaseBuilder(context, ElveNoDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Signing out first means no session from an earlier test decides which user the repositories
     * write for.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance().apply { signOut() }
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val cloudSync = CloudSyncRepository(firestore = firestore, db = db, imageService = ImageService(FirebaseStorage.getInstance()), context = context)
    lateinit var usageLimits: UsageLimitsService
    /**
     * The Lazy reads usageLimits only when get() is called. Calling it before init has run would
     * hit the uninitialised lateinit and throw.
     */
    val authRepository = AuthRepository2(auth = auth, firestore = firestore, cloudSyncRepository = cloudSync, backupRepository = Lazy { usageLimits })
    val inventory = InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), CustomCategoryRepositoryImpl(db.customCategoryDao()), authRepository)
    val customers = CustomerRepositoryImpl(customerDao = db.customerDao(), firestore = firestore, authRepository = authRepository)
    val sales = SalesRepositoryImpl(db.saleDao(), customers, inventory, firestore, authRepository)

    init {
        val collections = CollectionSyncRepository(
            CollectionRepositoryImpl(db.collectionDao(), firestore, authRepository, inventory),
            CloudDataRepository(firestore, inventory, customers, auth)
        )
        // Assigned here, after every repository property, because UsageLimitsService needs
        // inventory, customers and the collection sync built from them.
        usageLimits = UsageLimitsService(inventory, customers, collections)
    }
}
