@file:JvmName("OpenBasemap")

package app

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// The map screen's record of the basemap package it holds open: the file name it opened ([basemapPackage], as the
// package list names it) and the id of that package ([activePackage]); null while none is open. The map screen writes
// them when a package opens and lets the package go when they are cleared (system initialisation, resetExportData).

var basemapPackage: String? by mutableStateOf(null)

var activePackage: String? by mutableStateOf(null)
