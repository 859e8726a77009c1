package net.dravator.temp.fragment;

/**
 * A list fragment with an advert header: BaseFragment, so NMTxtNewsFragment and
 * NewsOnlyTitleFragment. FragmentActivity resumes and pauses it by hand.
 */
public interface ListWithAdvFragment {
}
