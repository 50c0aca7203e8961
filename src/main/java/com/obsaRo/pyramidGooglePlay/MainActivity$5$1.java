package com.obsaRo.pyramidGooglePlay;
