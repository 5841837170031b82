package app.listeners

import android.util.Log
import androidx.room.Room
import app.discover.graphql.DiscoverRootResponse
import app.stories.reel.ReelInfo
import app.net.api.InstagramFeedApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.brivovel.quicksave.database.Account
import com.brivovel.quicksave.database.FilesDb
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class UserInfoCallback(
    private val cookies: String,
    private val owner: StartupActivity,
    private val userId: String
) : Callback<ReelInfo> {

    override fun onFailure(call: Call<ReelInfo>, t: Throwable) {
        // Failures are only logged, and no follow-up request is made.
        Log.d("TAG", t.localizedMessage + " => " + t.message + " => " + t.cause)
    }

    override fun onResponse(call: Call<ReelInfo>, response: Response<ReelInfo>) {

        // An unsuccessful response ends the chain here.
        if (response.isSuccessful) {

            val gson = GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            val okhttpBuilder = OkHttpClient.Builder()
            okhttpBuilder.connectTimeout(5, TimeUnit.MINUTES)
            okhttpBuilder.addInterceptor(logging)
            okhttpBuilder.readTimeout(5, TimeUnit.MINUTES)
            val okhttpClient = okhttpBuilder.build()

            val retrofit = Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .client(okhttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            val instaFeedApi: InstagramFeedApi? = retrofit.create(InstagramFeedApi::class.java)

            instaFeedApi?.fetchRawByUrl(
                "${response.body()?.user?.username}/?__a=1",
                cookies
            )
                ?.enqueue(
                    UserRecordCallback(
                        owner = owner,
                        userId = userId,
                        cookies = cookies
                    )
                )
        }
    }

    /**
     * Second stage of the chain; it keeps the first stage's userId and cookies for the Account it
     * stores.
     */
    class UserRecordCallback(
        private val owner: StartupActivity,
        private val userId: String,
        private val cookies: String
    ) : Callback<DiscoverRootResponse> {

        /**
         * Responses with an error status or without a user in the body are ignored, so no
         * account is stored.
         */
        override fun onResponse(call: Call<DiscoverRootResponse>, response: Response<DiscoverRootResponse>) {
            if (!response.isSuccessful || response.body()?.graphql?.user == null) return
            val userName = response.body()?.graphql?.user?.username
            val userFullName = response.body()?.graphql?.user?.fullName
            val userImage = response.body()?.graphql?.user?.profilePicUrlHd
            // The counts stay null when the edge objects are missing, and they are passed on as
            // null.
            val userFollowCount = response.body()?.graphql?.user?.edgeFollow?.count
            val userFollowerCount = response.body()?.graphql?.user?.edgeFollowedBy?.count
            // The Firestore get is asynchronous, so dbLogic below runs without waiting for the
            // leaderboard result.
            owner.db.collection("leaderboard")
                .document(owner.deviceId)
                .get()
                .addOnSuccessListener(
                    LeaderboardSuccessListener(
                        userName,
                        userFullName,
                        userImage,
                        userId,
                        userFollowerCount,
                        userFollowCount,
                        owner
                    )
                )
            // Named arguments matter: followingCount gets the edgeFollow count and followersCount
            // the edgeFollowedBy count, although the parameter list declares followersCount first.
            dbLogic(name = userName, fullName = userFullName, image = userImage, followingCount = userFollowCount, followersCount = userFollowerCount)
        }

        /**
         * Opens the shared Room database "quicksave-files.db" if needed, calls
         * setAllSelected(false) on the account DAO, then inserts the new Account.
         */
        private fun dbLogic(name: String?, fullName: String?, image: String?, followersCount: Int?, followingCount: Int?) {

            if (FilesDb.instance == null) {
                synchronized(FilesDb::class) {
                    // Retrofit delivers callbacks on Android's main thread, and Room rejects
                    // main-thread queries unless allowMainThreadQueries is set, as it is here for
                    // these synchronous DAO calls.
                    FilesDb.instance = Room.databaseBuilder(owner.applicationContext, FilesDb::class.java, "quicksave-files.db")
                        .allowMainThreadQueries()
                        .build()
                }
            }

            val database = FilesDb.instance
            if (database != null) {
                val dao = database.accountDao()
                // This runs before the insert below, so it only affects rows already stored.
                dao?.setAllSelected(false)
            }

            if (database != null) {
                val dao = database.accountDao()
                // The userId and cookies come from the first stage, and the profile fields come
                // from this response.
                val mAccount = Account(userId, name, fullName, image, followingCount, followersCount, true, cookies, 0)
                dao?.insert(mAccount)
            }
        }

        /**
         * Failures are ignored, so neither Firestore nor Room is touched.
         */
        override fun onFailure(
            call: Call<DiscoverRootResponse>,
            t: Throwable
        ) {
        }
    }

}
