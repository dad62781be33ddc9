/*
 * Dagger module that binds the concrete terrestrial-television and tuner classes to their
 * interfaces, so injecting either interface yields the matching implementation.
 */
package com.obmemex.library_amino

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision
import com.obmemex.library_amino.apis.IDttTuner
import com.obmemex.library_amino.dtt.DigitalTerrestrialTelevision
import com.obmemex.library_amino.dtt.DttTuner
import dagger.Binds
import dagger.Module

@Module
abstract class AminoInjectModule {

    @Binds
    abstract fun provideDigitalTerrestrialTele(tele: DigitalTerrestrialTelevision): IDigitalTerrestrialTelevision

    @Binds
    abstract fun provideDttTuner(tuner: DttTuner): IDttTuner
}
