package com.obmemex.business_module_mynow.view.messagebox

import com.obmemex.librarybase.BaseActivity

/**
 * Base of the message inbox screens: a BaseActivity (page countdown, screen id, key handling)
 * that the inbox's Hilt base extends.
 */
abstract class BaseMessageActivity : BaseActivity()
