// Stand-in for the sign-in service: the account of this process.
package com.torbedor.app.account.api

fun account(): Account = Account.INSTANCE
