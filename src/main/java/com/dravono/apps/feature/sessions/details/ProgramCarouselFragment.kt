/*
 * Supplies the carousel base with the fragment factory and start position taken from the
 * CarouselArgs in the fragment's arguments, both parsed lazily on first use.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ProgramCarouselFragment : ProgramCarouselHiltFragmentBase<ProgramFragment>() {

    val args: CarouselArgs by lazy { readArgs(this) }
    private val startIndex: Int by lazy { args.startPosition }
    private val programFactory: ProgramFragmentFactory by lazy { args.factory }

    override fun getFragmentFactory(): FragmentFactory<ProgramFragment> = programFactory
    override fun getStartPosition(): Int = startIndex

    companion object {
        private fun readArgs(fragment: ProgramCarouselFragment): CarouselArgs =
            CarouselArgs.fromBundle(fragment.requireArguments())
    }
}
