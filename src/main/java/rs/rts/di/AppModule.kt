/*
 * Tells Hilt's singleton component how to build an AppNetworkStatus from the application context,
 * so other classes can receive it by injection.
 */
package rs.rts.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import rs.rts.util.api.AppNetworkStatus

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Not scoped, so each injection site gets a new AppNetworkStatus.
     */
    @Provides
    fun provideAppNetworkStatus(@ApplicationContext appContext: Context): AppNetworkStatus =
        AppNetworkStatus(appContext)
}
