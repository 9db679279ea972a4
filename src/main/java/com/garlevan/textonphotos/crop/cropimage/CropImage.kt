package com.garlevan.textonphotos.crop.cropimage

/** The crop screen under the name the main screen starts it by. */
typealias CropImage = com.garlevan.textonphotos.crop.CropImageActivity
