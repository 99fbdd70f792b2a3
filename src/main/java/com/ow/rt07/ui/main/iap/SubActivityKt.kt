package com.ow.rt07.ui.main.iap
