package com.ow.rt07.utils.base
