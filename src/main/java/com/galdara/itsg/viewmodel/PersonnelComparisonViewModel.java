package com.galdara.itsg.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the photo picked for the face comparison across configuration changes.
 */
public class PersonnelComparisonViewModel extends ViewModel {

    public String imagePath;
}
