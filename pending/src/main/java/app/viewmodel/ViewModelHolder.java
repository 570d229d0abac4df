/*
 * A type that extends r_2 and exposes a ContentViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.r_2;

import app.viewmodel.content.ContentViewModel;

public interface ViewModelHolder extends r_2 {

    ContentViewModel getViewModel();
}
