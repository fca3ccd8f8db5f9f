/*
 * Fragment base type that also requires BackPressListener, adding nothing else.
 */
package com.torbelio.cashbeecharge.base;

import androidx.fragment.app.Fragment;

import com.torbelio.cashbeecharge.BackPressListener;

public abstract class BaseFragment extends Fragment implements BackPressListener{

}
