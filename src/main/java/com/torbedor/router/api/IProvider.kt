package com.torbedor.router.api

/**
 * A service that the router hands out by its path.
 */
interface IProvider
